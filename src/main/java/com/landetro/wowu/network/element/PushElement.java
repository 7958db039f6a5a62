/*
 * Request body naming one target member by targetUserSeq, set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class PushElement {
    @SerializedName("targetUserSeq")
    public int targetUserSeq;

    public PushElement(int targetUserSeq) {
        this.targetUserSeq = targetUserSeq;
    }
}
