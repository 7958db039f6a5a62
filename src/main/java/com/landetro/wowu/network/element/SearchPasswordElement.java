/*
 * Request body carrying only an id string, set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class SearchPasswordElement {
    @SerializedName("id")
    String id;

    public SearchPasswordElement(String id) {
        this.id = id;
    }
}
