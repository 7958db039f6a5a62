/*
 * Handles the Retrofit result of the like-count request for MainActivity. On a success status it
 * sets the tab count and shows or hides the like tab's new image. On an auth failure it shows the
 * login notice popup. Transport failures, unsuccessful HTTP responses, null bodies and other
 * statuses are only logged or ignored, and no progress dialog is touched.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeCountData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LikeCountCallback implements Callback<LikeCountData> {

    final MainActivity activity;

    LikeCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<LikeCountData> call, Throwable t) {
        DebugMsg.d("aram", "requestLikeCount fail");
    }

    @Override
    public void onResponse(Call<LikeCountData> call, Response<LikeCountData> response) {
        DebugMsg.d("aram", "requestLikeCount onResponse");

        if (response != null && response.isSuccessful()) {
            LikeCountData data = response.body();

            if (data != null) {
                if (data.status == ServerApiConst.RESULT_SUCCESS) {
                    activity.setTabCount(data.body.count);
                    // TextUtils.equals accepts null, so a missing newYn hides the image with GONE
                    // instead of throwing; only the exact value "Y" makes it VISIBLE.
                    activity.setTabNewImage(MainActivity.MAIN_MENU_LIKE, TextUtils.equals(data.body.newYn, "Y") ? View.VISIBLE : View.GONE);

                } else if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                    activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm),
                            activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));
                }
            }
        }
    }
}
