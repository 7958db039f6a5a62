/*
 * Loads the block status for ContactsActivity. A success status stores the body in the activity's
 * blockStatus field and redraws the status views, an auth failure shows the login text popup, and
 * a non-2xx response toasts the HTTP reason phrase. The progress dialog is dismissed on every
 * path, including network failure.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BlockStatusData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContactsBlockStatusCallback implements Callback<BlockStatusData> {

    final ContactsActivity activity;

    ContactsBlockStatusCallback(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BlockStatusData> call, Throwable t) {
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BlockStatusData> call, Response<BlockStatusData> response) {
        if (response != null) {
            if (response.isSuccessful()) {
                BlockStatusData data = response.body();

                if (data != null) {
                    int statusCode = data.status;

                    if (statusCode == ServerApiConst.RESULT_SUCCESS) {
                        // The field is assigned before updateStatusViews is called, so that call
                        // sees the new value.
                        activity.blockStatus = data.body;
                        activity.updateStatusViews();

                    } else if (statusCode == ServerApiConst.RESULT_AUTH_FAIL) {
                        activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));

                    }
                }

            } else {
                // response.message() is the HTTP reason phrase, not the server's message field.
                Utility.showToast(activity, response.message(), 0);

            }
        }

        ProgressDialogUtility.dismissProgressDialog();
    }

}
