/*
 * Handles the Graph "me" reply for FacebookLoginCallback. It saves the request's access token
 * through the activity's databaseManager, reads the id and the optional email from the JSON, and
 * calls LoginActivity.requestLogin with a LoginElement built from the email and token.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.landetro.wowu.network.element.LoginElement;
import com.landetro.wowu.util.ProgressDialogUtility;

import org.json.JSONObject;

class FacebookMeRequestCallback implements GraphRequest.GraphJSONObjectCallback {

    final FacebookLoginCallback loginCallback;

    FacebookMeRequestCallback(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // Any exception, such as a missing "id" or a null request or token, is logged and closes
        // the progress dialog, and no login is requested.
        try {
            String accessToken = response.getRequest().getAccessToken().getToken();
            loginCallback.activity.databaseManager.setFacebookAccessToken(accessToken);
            String facebookId = object.getString("id");
            // Email is optional: if the key is absent, getString throws, the inner catch leaves
            // email empty, and the login still goes ahead.
            String email = "";
            try {
                email = object.getString("email");
            } catch (Exception ex) {

            }
            // The token has already been saved above. If the id or the token is empty, no login is
            // requested and the progress dialog stays open.
            if (!TextUtils.isEmpty(facebookId) && !TextUtils.isEmpty(accessToken)) {
                LoginElement loginElement = new LoginElement("20", email, "", accessToken);
                loginCallback.activity.requestLogin(loginElement);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
