/*
 * Handles the reply to a contact action request from ContactsActivity. On success it updates no
 * views itself and instead starts a fresh block status request through the activity. An auth
 * failure shows the login text popup, and other statuses are ignored without a message. A non-2xx
 * response toasts the HTTP reason phrase, and the progress dialog is dismissed on every path.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContactsActionCallback implements Callback<BaseData> {

    final ContactsActivity activity;

    ContactsActionCallback(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        if (response != null) {
            if (response.isSuccessful()) {
                BaseData data = response.body();

                if (data != null) {
                    int statusCode = data.status;

                    if (statusCode == ServerApiConst.RESULT_SUCCESS) {
                        // Only starts a new request here; the views change when that request's
                        // reply is handled.
                        activity.requestBlockStatus();

                    } else if (statusCode == ServerApiConst.RESULT_AUTH_FAIL) {
                        activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));

                    }
                }

            } else
                Utility.showToast(activity, response.message(), 0);

        }

        // Runs for null, unsuccessful and successful responses alike.
        ProgressDialogUtility.dismissProgressDialog();
    }

}
