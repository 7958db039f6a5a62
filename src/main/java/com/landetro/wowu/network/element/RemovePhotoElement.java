package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class RemovePhotoElement {
    @SerializedName("index")
    int index;

    /**
     * The argument named seq is stored and sent as index.
     */
    public RemovePhotoElement(int seq) {
        index = seq;
    }
}
