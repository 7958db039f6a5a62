/*
 * Request body with a single userSeq, which here is a String rather than an int.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class CommonInterestElement {
    @SerializedName("userSeq")
    String userSeq;

    public CommonInterestElement(String userSeq) {
        this.userSeq = userSeq;
    }
}
