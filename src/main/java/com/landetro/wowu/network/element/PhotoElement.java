/*
 * Request body pairing a photo index with a file string; getIndex lets the caller read back the
 * index it sent.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class PhotoElement {
    @SerializedName("index")
    int index;
    @SerializedName("file")
    String file;

    public PhotoElement(int index, String file) {
        this.index = index;
        this.file = file;
    }

    public int getIndex() {
        return index;
    }
}
