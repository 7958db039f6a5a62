/*
 * Turns the Facebook Graph "me" reply into a join request for JoinActivity. It stores the
 * request's access token through the database manager, then reads the user id and an optional
 * email. When both the id and the token are non-empty, it builds a JoinElement and passes it to
 * sendJoinRequest. If reading the token or the id fails, it dismisses the progress dialog and
 * stops.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.landetro.wowu.network.element.JoinElement;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.TimeUtility;

import java.util.Locale;

import org.json.JSONObject;

    class JoinFacebookMeRequestCallback implements GraphRequest.GraphJSONObjectCallback {
        final JoinFacebookLoginCallback joinCallback;

        JoinFacebookMeRequestCallback(JoinFacebookLoginCallback joinCallback) {
            this.joinCallback = joinCallback;
        }

        @Override
        public void onCompleted(JSONObject object, GraphResponse response) {
            // These empty defaults let the check below reject a missing id or token.
            String fbAccessToken = "";
            String userId = "";
            String email = "";
            // The token is saved before the id is read, so it is stored even when the id is
            // missing. Any failure here closes the progress dialog and ends the callback.
            try {
                fbAccessToken = response.getRequest().getAccessToken().getToken();
                joinCallback.joinActivity.databaseManager.setFacebookAccessToken(fbAccessToken);
                userId = object.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
                ProgressDialogUtility.dismissProgressDialog();
                return;
            }
            try {
                email = object.getString("email");
            } catch (Exception e) {
                // email is optional; keep it empty when missing
            }
            try {
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(fbAccessToken)) {
                    return;
                }
                // Built from the email (which may be empty), an empty second string, the Facebook
                // token, TimeUtility's GMT value and the device language code, such as en.
                JoinElement joinElement = new JoinElement(20,
                        email, "", fbAccessToken,
                        TimeUtility.getGMT(), Locale.getDefault().getLanguage());

                joinCallback.joinActivity.sendJoinRequest(joinElement);

            } catch (Exception e) {
                // Any failure while building or sending the request is printed and otherwise
                // ignored.
                e.printStackTrace();
            }
        }
    }
