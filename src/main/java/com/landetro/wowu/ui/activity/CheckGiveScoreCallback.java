/*
 * Decides from the server's availableGiveScoreYn flag whether ChatActivity shows the star
 * evaluation popup or closes. Only a success status with the flag equal to "Y" opens the popup.
 * Success with any other value, network failure, and unknown statuses (after a toast) all finish
 * the activity. An auth failure shows the login popup and leaves it open, and a null or
 * unsuccessful response or an empty body returns without finishing.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CheckGiveScoreYnData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CheckGiveScoreCallback implements Callback<CheckGiveScoreYnData> {

    final ChatActivity activity;

    CheckGiveScoreCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CheckGiveScoreYnData> call, Throwable t) {
        DebugMsg.d("aram", "requestCheckGiveScoreYn() fail");

        activity.finish();
    }

    @Override
    public void onResponse(Call<CheckGiveScoreYnData> call, Response<CheckGiveScoreYnData> response) {
        DebugMsg.d("aram", "requestCheckGiveScoreYn() onResponse");

        if (response == null || !response.isSuccessful()) {
            return;
        }

        CheckGiveScoreYnData data = response.body();

        if (data == null) {
            return;
        }

        int statusCode = data.status;

        if (statusCode == ServerApiConst.RESULT_SUCCESS) {
            // TextUtils.equals accepts null, so a missing flag counts as not "Y"; "N" or null both
            // fall through to finish below.
            if (TextUtils.equals(data.body.availableGiveScoreYn, "Y")) {
                activity.showStarEvaluationPopup();

                // Returning keeps the activity open while the popup is shown.
                return;

            }

        } else if (statusCode == ServerApiConst.RESULT_AUTH_FAIL) {
            activity.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));

            return;

        } else {
            Utility.showToast(activity, data.message, 0);

        }

        activity.finish();

    }

}
