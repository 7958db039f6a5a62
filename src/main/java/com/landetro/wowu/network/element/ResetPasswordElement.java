/*
 * Request body pairing an id with a password string, both set at construction.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordElement {
    @SerializedName("id")
    String id;
    @SerializedName("password")
    String password;

    public ResetPasswordElement(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
