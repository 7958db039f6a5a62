/*
 * Receives the current push settings for the alarm screen. A success stores the body in
 * pushSetting and then calls applyPushSettings. An auth failure shows the same auth error popup as
 * SettingAlarmCallback. A non-2xx reply shows its HTTP reason phrase as a toast, and transport
 * failures are ignored.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetPushSettingData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingAlarmPushCallback implements Callback<GetPushSettingData> {
    final SettingAlarmActivity activity;

    SettingAlarmPushCallback(SettingAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<GetPushSettingData> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<GetPushSettingData> call, Response<GetPushSettingData> response) {
        if (response != null) {
            if (response.isSuccessful()) {
                GetPushSettingData getPushSettingData = response.body();
                if (getPushSettingData != null) {
                    // Statuses other than success and auth failure leave pushSetting and the
                    // screen unchanged.
                    switch (getPushSettingData.status) {
                        case ServerApiConst.RESULT_SUCCESS:
                            // The field is assigned before applyPushSettings runs, so that call
                            // sees the new settings.
                            activity.pushSetting = getPushSettingData.body;
                            activity.applyPushSettings();
                            break;

                        case ServerApiConst.RESULT_AUTH_FAIL:
                            activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));
                            break;
                    }
                }
            } else {
                // An unsuccessful reply keeps the previous pushSetting.
                Utility.showToast(activity, response.message(), Toast.LENGTH_SHORT);
            }
        }
    }
}
