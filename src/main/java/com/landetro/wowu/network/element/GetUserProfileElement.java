/*
 * Request for a member's profile: selUserSeq and location are set at construction, while userSeq
 * is filled later by setUserSeq. If setUserSeq is never called, userSeq is sent as 0.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class GetUserProfileElement {
    @SerializedName("userSeq")
    int userSeq;
    @SerializedName("selUserSeq")
    int selUserSeq;
    @SerializedName("location")
    String location;

    public GetUserProfileElement(int selUserSeq, String location) {
        this.selUserSeq = selUserSeq;
        this.location = location;
    }

    public void setUserSeq(int userSeq) {
        this.userSeq = userSeq;
    }
}
