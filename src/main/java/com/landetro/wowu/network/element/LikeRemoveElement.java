/*
 * Request body naming one favoriteSeq, set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class LikeRemoveElement {
    @SerializedName("favoriteSeq")
    public int favoriteSeq;

    public LikeRemoveElement(int favoriteSeq) {
        this.favoriteSeq = favoriteSeq;
    }
}
