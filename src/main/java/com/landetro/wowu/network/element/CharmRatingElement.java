/*
 * Request body for rating one charm. The constructor sets all four values, and Gson writes each
 * field under its SerializedName key, with no check on score or type.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class CharmRatingElement {
    @SerializedName("charmSeq")
    int charmSeq;
    @SerializedName("score")
    int score;
    @SerializedName("userSeq")
    int userSeq;
    @SerializedName("type")
    String type;

    public CharmRatingElement(int charmSeq, int score, int userSeq, String type) {
        this.charmSeq = charmSeq;
        this.score = score;
        this.userSeq = userSeq;
        this.type = type;
    }
}
