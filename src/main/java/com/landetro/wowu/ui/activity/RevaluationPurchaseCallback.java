/*
 * Handles the revaluation purchase response. On status 200 it broadcasts a view refresh and a
 * point and grade update taken from the response headers, then finishes the activity. A 401 shows
 * the auth popup and any other status shows the server message. Every onResponse path ends by
 * dismissing the progress dialog.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RevaluationPurchaseCallback implements Callback<BaseData> {
    final RevaluationActivity activity;

    RevaluationPurchaseCallback(RevaluationActivity activity) {
        this.activity = activity;
    }

    /**
     * A network failure only closes the progress dialog, and the activity stays open.
     */
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        if (response != null && response.isSuccessful()) {
            BaseData data = response.body();
            if (data != null) {
                int status = data.status;
                switch (status) {
                    case 200:
                        // The refresh broadcast goes out before the headers are read, so it is
                        // sent even when the point broadcast is skipped.
                        this.activity.sendViewRefreshBroadcast();
                        Headers headers = response.headers();
                        if (headers != null) {
                            String point = headers.get("remainPoint");
                            // 헤더에 재화값이 없는 경우 "0"으로 셋팅한다.
                            if (TextUtils.isEmpty(point)) {
                                point = "0";
                            }
                            // userGrade has no default, so a missing header passes null to the
                            // broadcast, while remainPoint falls back to "0".
                            String gradeName = headers.get("userGrade");
                            this.activity.sendPointUpdateBroadcast(point, gradeName);
                        }
                        // finish is called before the progress dialog is dismissed after the
                        // switch.
                        this.activity.finish();
                        break;
                    default:
                        // The auth popup here uses the literal dialog type "auth_error", while
                        // other statuses just show the server's message as a toast.
                        if (data.status == 401) {
                            this.activity.showTextPopup("auth_error", this.activity.getString(R.string.alarm), this.activity.getString(R.string.login_noti), "", "", this.activity.getString(R.string.ok));
                        } else {
                            Utility.showToast(this.activity, data.message, 0);
                        }
                        break;
                }
            }
        }
        // This runs after every onResponse path, including a non-2xx response or a null body,
        // because no branch returns early.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
