/*
 * Request body with the same single targetUserSeq field as BlockAddElement, sent for a block
 * change.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class BlockModifyElement {
    @SerializedName("targetUserSeq")
    int targetUserSeq;

    public BlockModifyElement(int targetUserSeq) {
        this.targetUserSeq = targetUserSeq;
    }
}
