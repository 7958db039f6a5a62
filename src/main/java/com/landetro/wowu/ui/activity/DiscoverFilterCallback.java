/*
 * Receives the Retrofit result of the discover filter request for FilterActivity. It stores the
 * returned filter body on the activity, then chooses by status code: it fills the filter views on
 * success, shows the login notice popup on an auth failure, or toasts the server message
 * otherwise. The progress dialog is dismissed on every path, including transport failure, an
 * unsuccessful HTTP response and a null body, so the caller is expected to show it before
 * enqueuing the call.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.DiscoverGetFilterData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DiscoverFilterCallback implements Callback<DiscoverGetFilterData> {

    final FilterActivity activity;

    DiscoverFilterCallback(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<DiscoverGetFilterData> call, Throwable t) {
        DebugMsg.d("aram", "requestDiscoverGetFilter fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<DiscoverGetFilterData> call, Response<DiscoverGetFilterData> response) {
        DebugMsg.d("aram", "requestDiscoverGetFilter onResponse");

        if (response != null && response.isSuccessful()) {
            DiscoverGetFilterData data = response.body();

            if (data != null) {
                // The body is stored before the status check, so the activity's filter is replaced
                // even when the status is not success.
                activity.discoverFilter = data.body;

                if (data.status == ServerApiConst.RESULT_SUCCESS) {
                    activity.fillFilterViews();

                } else if (data.status == ServerApiConst.RESULT_AUTH_FAIL) {
                    activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm),
                            activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));

                } else {
                    Utility.showToast(activity, data.message, Toast.LENGTH_SHORT);
                }
            }
        }

        ProgressDialogUtility.dismissProgressDialog();
    }
}
