/*
 * Request body carrying a single type string, set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ProgressCheckElement {
    @SerializedName("type")
    String type;

    public ProgressCheckElement(String type) {
        this.type = type;
    }
}
