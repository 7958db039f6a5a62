/*
 * Receives the Facebook login result for JoinActivity. A successful login starts an asynchronous
 * Graph "me" request, and JoinFacebookMeRequestCallback turns its reply into a join request. A
 * cancel or an error instead closes the progress dialog and advances the join step, which stays at
 * 4 once reached.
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

    class JoinFacebookLoginCallback implements FacebookCallback<LoginResult> {
        final JoinActivity joinActivity;

        JoinFacebookLoginCallback(JoinActivity joinActivity) {
            this.joinActivity = joinActivity;
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            DebugMsg.d("KCCHO", "facebook user ID : " + loginResult.getAccessToken().getUserId());

            // Uses the current access token rather than the one in loginResult. The fields arrive
            // later in JoinFacebookMeRequestCallback.
            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(), new JoinFacebookMeRequestCallback(this));
            Bundle parameters = new Bundle();
            // Asks only for id, name, email and gender; the me callback reads id and email from
            // these.
            parameters.putString("fields", "id, name, email, gender");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            DebugMsg.d("KCCHO", "facebook onCancel");
            // Closes the progress dialog here, because no Graph request follows a cancel.
            ProgressDialogUtility.dismissProgressDialog();

            // For example, step 3 becomes 4 and step 4 stays at 4.
            int step = (joinActivity.currentStep == 4) ? joinActivity.currentStep : joinActivity.currentStep + 1;
            joinActivity.nextStep(step);
        }

        @Override
        public void onError(FacebookException error) {
            DebugMsg.d("KCCHO", "facebook onError");

            ProgressDialogUtility.dismissProgressDialog();

            // Uses the same step rule as onCancel, so a failed login still moves the flow on.
            int step = (joinActivity.currentStep == 4) ? joinActivity.currentStep : joinActivity.currentStep + 1;
            joinActivity.nextStep(step);
        }
    }
