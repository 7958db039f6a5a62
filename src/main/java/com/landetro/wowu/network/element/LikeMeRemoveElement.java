/*
 * Request body listing several target userSeq values at once; the list is kept by reference, so it
 * is sent as it stands at serialization time.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LikeMeRemoveElement {
    @SerializedName("targetUserSeqList")
    public ArrayList<Integer> targetUserSeqList;

    public LikeMeRemoveElement(ArrayList<Integer> targetUserSeqList) {
        this.targetUserSeqList = targetUserSeqList;
    }
}
