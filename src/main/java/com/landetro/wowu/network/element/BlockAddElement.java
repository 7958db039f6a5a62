/*
 * Request body naming the member to block, serialized by Gson under the key targetUserSeq.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class BlockAddElement {
    @SerializedName("targetUserSeq")
    int targetUserSeq;

    public BlockAddElement(int targetUserSeq) {
        this.targetUserSeq = targetUserSeq;
    }
}
