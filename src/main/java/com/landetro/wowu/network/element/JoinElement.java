/*
 * Request body for creating an account. The constructor sets every field, and Gson serializes them
 * under the annotated keys.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class JoinElement {
    /**
     * Sent as a number, while LoginElement sends its type as a string.
     */
    @SerializedName("joinType")
    int joinType;
    @SerializedName("id")
    String id;
    @SerializedName("password")
    String password;
    @SerializedName("accessToken")
    String accessToken;
    /**
     * JoinFacebookMeRequestCallback fills these from TimeUtility.getGMT() and the default locale's
     * language code.
     */
    @SerializedName("gmt")
    String gmt;
    @SerializedName("lang")
    String lang;

    /**
     * joinType 10 joins with e-mail and password, 20 with a Facebook access token.
     */
    public JoinElement(int joinType, String id, String password, String accessToken, String gmt, String lang) {
        this.joinType = joinType;
        this.id = id;
        this.password = password;
        this.accessToken = accessToken;
        this.gmt = gmt;
        this.lang = lang;
    }
}
