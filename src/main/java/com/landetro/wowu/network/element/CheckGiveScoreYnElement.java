/*
 * Request body holding a userSeq and a roomId, both set once in the constructor.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class CheckGiveScoreYnElement {
    @SerializedName("userSeq")
    int userSeq;
    @SerializedName("roomId")
    int roomId;

    public CheckGiveScoreYnElement(int userSeq, int roomId) {
        this.userSeq = userSeq;
        this.roomId = roomId;
    }
}
