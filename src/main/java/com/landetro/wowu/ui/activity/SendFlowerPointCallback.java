/*
 * Handles the point-info reply for SendFlowerMessageActivity. On success it stores the free-item
 * count in pendingCount and sets the price label. An auth failure shows the login popup, and other
 * statuses show the server message as a toast.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PointData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    class SendFlowerPointCallback implements Callback<PointData> {
        final SendFlowerMessageActivity sendFlowerActivity;

        SendFlowerPointCallback(SendFlowerMessageActivity sendFlowerActivity) {
            this.sendFlowerActivity = sendFlowerActivity;
        }

        /**
         * A failed call only closes the progress dialog.
         */
        public void onFailure(Call<PointData> call, Throwable t) {
            ProgressDialogUtility.dismissProgressDialog();
        }

        public void onResponse(Call<PointData> call, Response<PointData> response) {
            PointData data;

            if (response != null && response.isSuccessful()) {
                data = response.body();
                if (null != data) {
                    if (data.status == ServerApiConst.RESULT_SUCCESS) {
                        this.sendFlowerActivity.pendingCount = data.body.freeItemRemainCnt;
                        // The label is blank while at least one free item remains; at 0 it shows
                        // the fixed price text ending in 29.
                        this.sendFlowerActivity.mCloverPrice.setText(data.body.freeItemRemainCnt > 0 ? "" : "\ud83c\udf40 29");

                    } else if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                        this.sendFlowerActivity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.sendFlowerActivity.getString(R.string.alarm), this.sendFlowerActivity.getString(R.string.login_noti), "", "",
                                this.sendFlowerActivity.getString(R.string.ok));
                    } else {
                        Utility.showToast(sendFlowerActivity, data.message, Toast.LENGTH_SHORT);
                    }
                }
            }
            // Reached on every path through onResponse, including a non-2xx reply and an empty
            // body, so the progress dialog closes in each of these cases.
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
