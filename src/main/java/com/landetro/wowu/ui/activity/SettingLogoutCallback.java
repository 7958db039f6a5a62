/*
 * Handles the logout reply for SettingActivity. Success clears the local data and shows a logout
 * toast, while an auth failure clears the data without a toast. Other statuses, empty bodies, HTTP
 * errors and network failures leave the data in place.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingLogoutCallback implements Callback<BaseData> {
    final SettingActivity activity;

    SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        // A network failure only logs, so the local data stays as it was.
        DebugMsg.d("dev", "requestLogout fail");
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("dev", "requestLogout onResponse");
        if (response != null && response.isSuccessful()) {
            BaseData data = response.body();
            if (data != null) {
                switch (data.status) {
                    case ServerApiConst.RESULT_SUCCESS:
                        // clearData runs before the str_logout_toast message is shown.
                        activity.clearData();
                        Utility.showToast(activity, activity.getString(R.string.str_logout_toast), Toast.LENGTH_SHORT);
                        break;
                    case ServerApiConst.RESULT_AUTH_FAIL:
                        activity.clearData();
                        break;
                }
            }
        }
    }
}
