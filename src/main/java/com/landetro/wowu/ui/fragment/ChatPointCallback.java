/*
 * Handles the point balance reply for the chat screen. With a success status and at least 23
 * points it goes on to fragment.requestPay(); with fewer it opens the store. A network failure, an
 * unsuccessful HTTP reply, a detached fragment or a non-success status dismisses the shared
 * progress dialog. A non-success status also shows the login popup for an auth failure, or a toast
 * with the server message otherwise. On the requestPay path the dialog is not dismissed here.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.PointData;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChatPointCallback implements Callback<PointData> {
    private final ChatFragment fragment;

    ChatPointCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<PointData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<PointData> call, Response<PointData> response) {
        if (response != null && response.isSuccessful()) {
            // The fragment may have been detached while the request was in flight, and getString
            // and startActivity need it attached.
            if (fragment.isAdded()) {
                PointData data = response.body();
                if (data != null) {
                    if (data.status == ServerApiConst.RESULT_SUCCESS) {
                        // 23 is the threshold: a balance of 23 proceeds to payment, while 22
                        // dismisses the dialog and opens the store.
                        if (data.body.point >= 23) {
                            fragment.requestPay();
                        } else {
                            ProgressDialogUtility.dismissProgressDialog();
                            Intent intent = new Intent(fragment.getContext(), StoreActivity.class);
                            fragment.startActivity(intent);
                        }
                    } else {
                        ProgressDialogUtility.dismissProgressDialog();
                    }
                }
                // Runs after the block above, where the dialog was already dismissed for a
                // non-success status; this block tells the user why.
                if (data != null && data.status != ServerApiConst.RESULT_SUCCESS) {
                    if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                        ProgressDialogUtility.dismissProgressDialog();
                        fragment.showDefaultPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, fragment.getString(R.string.alarm), fragment.getString(R.string.login_noti), "", "", fragment.getString(R.string.ok));
                    } else {
                        ProgressDialogUtility.dismissProgressDialog();
                        Utility.showToast(fragment.getContext(), data.message, 0);
                    }
                }
            } else {
                ProgressDialogUtility.dismissProgressDialog();
            }
        } else {
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
