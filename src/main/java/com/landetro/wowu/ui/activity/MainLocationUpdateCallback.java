/*
 * Handles the reply to a location update sent from the main screen. A success needs no action, and
 * an auth failure opens the login-notice popup. Other statuses, HTTP errors and empty bodies are
 * ignored, and network failures are only logged.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainLocationUpdateCallback implements Callback<BaseData> {
    final MainActivity mainActivity;

    MainLocationUpdateCallback(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("aram", "requestUpdateLocation onFailure");
    }

    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("aram", "requestUpdateLocation onResponse");
        if (response != null && response.isSuccessful()) {
            BaseData result = response.body();
            if (result != null) {
                switch (result.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        // Takes a dialog type, a title, a message, two empty strings and the OK
                        // label, matching the auth-error popup call in the other callbacks.
                        this.mainActivity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.mainActivity
                                .getString(R.string.alarm), this.mainActivity.getString(R.string.login_noti), "", "", this.mainActivity
                                .getString(R.string.ok));
                        break;
                }
            }
        }

    }
}
