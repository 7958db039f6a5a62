/*
 * Request body for signing in. The constructor sets all four fields, and Gson writes them under
 * the annotated keys.
 */
package com.landetro.wowu.network.element;

import com.google.gson.annotations.SerializedName;

public class LoginElement {
    /**
     * A string here, unlike the int joinType of JoinElement.
     */
    @SerializedName("loginType")
    String loginType;
    @SerializedName("id")
    String id;
    /**
     * The field that loginType does not use is sent exactly as the caller passed it.
     */
    @SerializedName("password")
    String password;
    @SerializedName("accessToken")
    String accessToken;

    /**
     * loginType "10" logs in with e-mail and password, "20" with a Facebook access token.
     */
    public LoginElement(String loginType, String id, String password, String accessToken) {
        this.loginType = loginType;
        this.id = id;
        this.password = password;
        this.accessToken = accessToken;
    }
}
