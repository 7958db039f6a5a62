/*
 * Request body pairing a userSeq with a score, both fixed at construction; the score is sent as a
 * string.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ChatScoreElement {
    @SerializedName("userSeq")
    int userSeq;
    @SerializedName("score")
    String score;

    public ChatScoreElement(int userSeq, String score) {
        this.userSeq = userSeq;
        this.score = score;
    }
}
