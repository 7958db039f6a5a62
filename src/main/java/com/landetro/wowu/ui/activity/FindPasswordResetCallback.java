/*
 * Handles the server reply to a password-reset request from the find-password screen. A success
 * status toasts a confirmation and closes the screen. Any other status, an HTTP error or an empty
 * body changes nothing visible. The progress dialog is dismissed right away on failure and at the
 * end of onResponse.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FindPasswordResetCallback implements Callback<BaseData> {
    final FindPasswordActivity findPasswordActivity;

    FindPasswordResetCallback(FindPasswordActivity activity) {
        this.findPasswordActivity = activity;
    }

    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
        DebugMsg.d("aram", "requestResetPassword() fail");
    }

    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("aram", "requestResetPassword() onResponse");
        if (response != null && response.isSuccessful()) {
            BaseData result = response.body();
            if (result != null) {
                int status = result.status;
                switch (status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        Utility.showToast(this.findPasswordActivity, this.findPasswordActivity.getString(R.string.password_change_success), 0);
                        this.findPasswordActivity.finish();
                        break;
                    // Non-success statuses are ignored, so the user stays on the screen with no
                    // feedback.
                    default:
                        break;
                }
            }
        }

        // Placed after the switch so the dialog closes whether or not a usable body arrived.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
