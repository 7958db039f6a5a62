/*
 * Handles the reply to the discover filter save request made by FilterActivity. A confirmed
 * success sets RESULT_OK, a reported failure or an empty body sets RESULT_CANCELED, and a session
 * error opens the auth error popup. On every path, including a transport failure, the shared
 * progress dialog is dismissed and the activity is finished.
 */
package com.landetro.wowu.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FilterSetFilterCallback implements Callback<BaseData> {
    final FilterActivity activity;

    FilterSetFilterCallback(FilterActivity act){
        activity = act;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("dev", "requestDiscoverSetFilter fail");
        ProgressDialogUtility.dismissProgressDialog();
        // A network failure reaches the starting activity as RESULT_CANCELED, the same result as a
        // server-side rejection.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onResponse(Call<BaseData> call, final Response<BaseData> response) {
        DebugMsg.d("dev", "requestDiscoverSetFilter onResponse");
        // An HTTP error response skips every setResult call here, so the activity keeps the result
        // it already had, which is RESULT_CANCELED unless it was set earlier.
        if(response != null && response.isSuccessful()) {
            BaseData responseData = response.body();
            if(responseData != null) {
                if(responseData.status == ServerApiConst.RESULT_SUCCESS) {
                    activity.setResult(Activity.RESULT_OK);

                } else if(responseData.status == ServerApiConst.RESULT_AUTH_FAIL){
                    // No result is set on this path, and finish below runs right after the popup
                    // is shown.
                    activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));

                } else
                {
                    Utility.showToast(activity, responseData.message, Toast.LENGTH_SHORT);
                    activity.setResult(Activity.RESULT_CANCELED);
                }
            } else
                activity.setResult(Activity.RESULT_CANCELED);
        }
        // Runs after every branch, so the dialog is closed and the screen is finished whatever the
        // outcome.
        ProgressDialogUtility.dismissProgressDialog();
        activity.finish();
    }
}
