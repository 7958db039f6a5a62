/*
 * Receives the result of a Facebook SDK login for LoginActivity. On success it sends an
 * asynchronous Graph "me" request for id, name, email and gender, and FacebookMeRequestCallback
 * handles the reply. Cancel and error only log and close the progress dialog, so no server login
 * follows.
 */
package com.landetro.wowu.ui.activity;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        DebugMsg.d("jdoe", "facebook user ID : " + loginResult.getAccessToken().getUserId());
        // Uses the SDK's current access token, not the one in loginResult. The progress dialog is
        // not closed on this path.
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                                                         new FacebookMeRequestCallback(this));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, email, gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        DebugMsg.d("RSMITH", "facebook onCancel");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onError(FacebookException error) {
        DebugMsg.d("RSMITH", "facebook onError");
        ProgressDialogUtility.dismissProgressDialog();
    }
}
