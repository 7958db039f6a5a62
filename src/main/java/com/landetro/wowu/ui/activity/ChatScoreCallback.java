/*
 * Handles the reply to a chat score submission and closes ChatActivity in most outcomes: network
 * failure, success, an empty body, and unknown statuses (after a toast of the server message) all
 * call finish. Two paths keep the activity open: a null or unsuccessful HTTP response returns
 * early, and an auth failure shows the login popup instead.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChatScoreCallback implements Callback<BaseData> {

    final ChatActivity activity;

    ChatScoreCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("aram", "requestChatScore() fail");

        activity.finish();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("aram", "requestChatScore() onResponse");

        if (response == null || !response.isSuccessful()) {
            return;
        }

        BaseData data = response.body();

        // A missing body skips the status checks and falls through to finish with no message.
        if (data != null) {
            int statusCode = data.status;

            if (statusCode != ServerApiConst.RESULT_SUCCESS) {
                if (statusCode == ServerApiConst.RESULT_AUTH_FAIL) {
                    activity.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));

                    // Returning here keeps the activity alive so the auth popup stays on screen.
                    return;

                }

                Utility.showToast(activity, data.message, 0);

            }
        }

        activity.finish();

    }

}
