/*
 * Handles the reply to a push setting change on the alarm settings screen. A success calls
 * requestPushSetting. An auth failure shows the auth error popup. A non-2xx HTTP reply shows its
 * reason phrase as a toast.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingAlarmCallback implements Callback<BaseData> {
    final SettingAlarmActivity activity;

    SettingAlarmCallback(SettingAlarmActivity activity) {
        this.activity = activity;
    }

    /**
     * Transport failures are ignored and show no message.
     */
    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        if (response != null) {
            if (response.isSuccessful()) {
                BaseData baseData = response.body();
                if (baseData != null) {
                    // Statuses other than success and auth failure cause no visible change.
                    switch (baseData.status) {
                        case ServerApiConst.RESULT_SUCCESS:
                            activity.requestPushSetting();
                            break;

                        case ServerApiConst.RESULT_AUTH_FAIL:
                            activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));
                            break;
                    }
                }
            } else {
                // response.message() is the HTTP reason phrase, not a message from the response
                // body.
                Utility.showToast(activity, response.message(), Toast.LENGTH_SHORT);
            }
        }
    }
}
