/*
 * Request body carrying one pushId string given to the constructor.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class PushIdElement {
    @SerializedName("pushId")
    String pushId;

    public PushIdElement(String pushId) {
        this.pushId = pushId;
    }
}
