/*
 * Handles the login reply for LoginActivity. A success stores the account's gender and selfie
 * flag. If a location was captured, it then hands off to a location update; otherwise it returns
 * the login flags to the caller with RESULT_OK and closes. Status 910 closes with RESULT_CANCELED
 * and the server's join step. Other statuses show the server message and keep the screen open.
 */
package com.landetro.wowu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LoginData;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginCallback implements Callback<LoginData> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<LoginData> call, Throwable t) {
        DebugMsg.d("aram", "requestLogin onFail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<LoginData> call, Response<LoginData> response) {
        DebugMsg.d("aram", "requestLogin onResponse");
        // The dialog is dismissed before any branch, so it closes on every reply.
        ProgressDialogUtility.dismissProgressDialog();

        if (response != null && response.isSuccessful()) {
            // The token header is stored on every successful HTTP reply, before the body or status
            // is checked.
            String accessToken = response.headers().get("accessToken");
            activity.databaseManager.setAccessToken(accessToken);

            LoginData loginData = response.body();
            if (loginData != null) {
                switch (loginData.status) {
                case ServerApiConst.RESULT_SUCCESS:
                    // A success without a body leaves the screen open and sets no result.
                    if (loginData.body == null) {
                        break;
                        }

                    // The reply is stored on the activity, and the extras below are read from this
                    // stored copy.
                    activity.loginData = loginData;

                    activity.databaseManager.setUserGenderType(loginData.body.gender);
                    activity.databaseManager.setSelfieYn(loginData.body.selfieAuthYn);

                            // When a location was captured, updateLocation is called and this
                            // break skips finish, so the activity stays open here.
                            if (activity.updateLocationElement != null) {
                                activity.updateLocation(activity.updateLocationElement);
                                break;

                            } else {
                                // Each login flag is copied into the result intent under its own
                                // key.
                                Intent i = new Intent();
                                i.putExtra("progressNewYn", activity.loginData.body.progressNewYn);
                                i.putExtra("newMatchedNewYn", activity.loginData.body.newMatchedNewYn);
                                i.putExtra("wantTodoYn", activity.loginData.body.wantToDoYn);
                                i.putExtra("eventWinnerYn", activity.loginData.body.eventWinnerYn);
                                i.putExtra("noticeNewYn", activity.loginData.body.noticeNewYn);
                                i.putExtra("state", activity.loginData.body.state);
                                i.putExtra("reason", activity.loginData.body.reason);

                        // Event popup fields are added only when eventWinnerYn is exactly "Y".
                        if (TextUtils.equals(activity.loginData.body.eventWinnerYn, "Y")) {
                                    i.putExtra("eventSeq", activity.loginData.body.eventPopup.eventSeq);
                                    i.putExtra("title", activity.loginData.body.eventPopup.title);
                                    i.putExtra("subTitle", activity.loginData.body.eventPopup.subTitle);
                                    i.putExtra("contents", activity.loginData.body.eventPopup.contents);
                                }

                                activity.setResult(Activity.RESULT_OK, i);
                            }

                        activity.finish();
                        break;

                    case ServerApiConst.RESULT_LOGIN_FAIL_910:
                        Intent i = new Intent();
                        i.putExtra("errorCode", ServerApiConst.RESULT_LOGIN_FAIL_910);
                        // The server's joinStep travels with the 910 code in the canceled result.
                        i.putExtra("joinStep", loginData.body.joinStep);

                        activity.setResult(Activity.RESULT_CANCELED, i);
                        activity.finish();
                        break;

                    default:
                        // Any other status leaves the activity open and only shows the server's
                        // message.
                        Utility.showToast(activity, loginData.message, Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
    }
}
