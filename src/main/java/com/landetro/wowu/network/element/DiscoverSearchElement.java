/*
 * Request body with one autoExpantionYn string, read and written through its getter and setter; it
 * is null until set.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class DiscoverSearchElement {
    @SerializedName("autoExpantionYn")
    String autoExpantionYn;

    public String getAutoExpantionYn() {
        return autoExpantionYn;
    }

    public void setAutoExpantionYn(String autoExpantionYn) {
        this.autoExpantionYn = autoExpantionYn;
    }
}
