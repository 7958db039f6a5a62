package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordElement {
    @SerializedName("id")
    String id;
    @SerializedName("password")
    String password;

    /**
     * The first argument is the id, the second the password; both are sent as passed.
     */
    public ResetPasswordElement(String res, String code) {
        id = res;
        password = code;
    }
}
