/*
 * Request body pairing an id with an authNo to confirm; getId returns the id so the caller can
 * reuse it after the call.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ConfirmAuthNoElement {
    @SerializedName("id")
    String id;
    @SerializedName("authNo")
    String authNo;

    public ConfirmAuthNoElement(String id, String authNo) {
        this.id = id;
        this.authNo = authNo;
    }

    public String getId() {
        return id;
    }
}
