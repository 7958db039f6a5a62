package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class RemovePhotoElement {
    @SerializedName("index")
    int index;

    /**
     * The photo's index is stored and sent as index.
     */
    public RemovePhotoElement(int index) {
        this.index = index;
    }
}
