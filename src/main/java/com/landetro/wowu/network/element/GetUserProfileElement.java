package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class GetUserProfileElement {
    @SerializedName("userSeq")
    int userSeq;
    @SerializedName("selUserSeq")
    int selUserSeq;
    @SerializedName("location")
    String location;

    /**
     * The int goes to selUserSeq; userSeq stays 0 until setUserSeq is called.
     */
    public GetUserProfileElement(int res, String detail) {
        selUserSeq = res;
        location = detail;
    }

    public void setUserSeq(int res) {
        userSeq = res;
    }
}
