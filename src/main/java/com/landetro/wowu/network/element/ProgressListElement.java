/*
 * Request body carrying a type string set at construction, with a getter so the caller can read it
 * back.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ProgressListElement {
    @SerializedName("type")
    String type;

    public ProgressListElement(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
