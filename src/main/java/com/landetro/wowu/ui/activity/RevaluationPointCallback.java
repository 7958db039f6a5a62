/*
 * Checks the user's point balance before a revaluation. Enough points hand off to applyCharm, too
 * few open StoreActivity, and an auth failure or other status shows a popup or toast. The progress
 * dialog is dismissed on every path except the applyCharm hand-off, which leaves it showing for
 * the next request.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PointData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RevaluationPointCallback implements Callback<PointData> {
    final RevaluationActivity activity;

    RevaluationPointCallback(RevaluationActivity activity) {
        this.activity = activity;
    }

    /**
     * A network failure only closes the progress dialog, with no message to the user.
     */
    public void onFailure(Call<PointData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    public void onResponse(Call<PointData> call, Response<PointData> response) {
        if (response != null && response.isSuccessful()) {
            PointData data = response.body();
            if (data != null) {
                // data.body is read only under a success status, so other statuses never touch the
                // point value.
                if (data.status == ServerApiConst.RESULT_SUCCESS) {
                    // At 5 points or more (the price the button shows), applyCharm goes ahead and
                    // the dialog stays open for it. Below that, the dialog closes and the store opens.
                    if (data.body.point >= 5) {
                        this.activity.applyCharm();
                    } else {
                        ProgressDialogUtility.dismissProgressDialog();
                        Intent intent = new Intent(this.activity, StoreActivity.class);
                        this.activity.startActivity(intent);
                    }
                } else if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                    ProgressDialogUtility.dismissProgressDialog();
                    this.activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.activity.getString(R.string.alarm), this.activity.getString(R.string.login_noti), "", "", this.activity.getString(R.string.ok));
                    return;
                } else {
                    ProgressDialogUtility.dismissProgressDialog();
                    Utility.showToast(this.activity, data.message, 0);
                }
            } else {
                ProgressDialogUtility.dismissProgressDialog();
            }
        } else {
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
