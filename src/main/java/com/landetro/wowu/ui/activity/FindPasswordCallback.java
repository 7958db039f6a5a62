/*
 * Handles the server's reply to the password-search request for FindPasswordActivity. A successful
 * reply whose status equals RESULT_SUCCESS shows the auth-code toast, enables the auth button and
 * locks the email field and its send button. Any other status shows the server's message instead.
 * Both the reply and the failure path dismiss the shared progress dialog.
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

class FindPasswordCallback implements Callback<BaseData> {

    final FindPasswordActivity activity;

    FindPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
        DebugMsg.d("devtag", "requestSearchPassword() fail");
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        // Stays -1 when the HTTP call is unsuccessful or the body is null, and in those cases no
        // toast is shown.
        int resultCode = -1;

        DebugMsg.d("devtag", "requestSearchPassword() onResponse");

        if (response != null && response.isSuccessful()) {
            BaseData respData = response.body();
            String resultMsg = "";

            if (respData != null) {
                resultCode = respData.status;
                resultMsg = respData.message;

                if (resultCode == ServerApiConst.RESULT_SUCCESS) {
                    Utility.showToast(this.activity, this.activity.getString(R.string.send_auth_code), 0);

                    // Success opens code entry and blocks further edits or resends of the email
                    // address.
                    activity.mAuthButton.setEnabled(true);
                    activity.mEmailEditText.setEnabled(false);
                    activity.mEmailSendButton.setEnabled(false);
                } else {
                    Utility.showToast(this.activity, resultMsg, 0);
                }
            }
        }
        // Reached on every response path, including an unsuccessful status or an empty body, so
        // the dialog is closed whatever the server returned.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
