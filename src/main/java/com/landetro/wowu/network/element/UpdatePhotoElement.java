/*
 * Request body pairing a photo index with a photo string, both set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class UpdatePhotoElement {
    @SerializedName("index")
    int index;
    @SerializedName("photo")
    String photo;

    public UpdatePhotoElement(int index, String photo) {
        this.index = index;
        this.photo = photo;
    }
}
