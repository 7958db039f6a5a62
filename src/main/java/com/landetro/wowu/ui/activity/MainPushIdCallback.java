/*
 * Handles the server's answer to MainActivity's push id registration and acts only on an auth
 * failure, which opens the login-required popup. A success status returns quietly, and a transport
 * failure is only logged.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainPushIdCallback implements Callback<BaseData> {
  final MainActivity activity;

  MainPushIdCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<BaseData> call, Throwable t) {
    DebugMsg.d("jdoe", "requestPushId onFailure");
  }

  @Override
  public void onResponse(Call<BaseData> call, Response<BaseData> response) {
    DebugMsg.d("jdoe", "requestPushId onResponse");
    if (response == null || !response.isSuccessful()) return;
    BaseData baseData = response.body();
    // A null body, or any status other than success or auth failure, passes both branches and does
    // nothing.
    if (baseData != null && baseData.status == ServerApiConst.RESULT_SUCCESS) {
      return;
    } else if (baseData != null && baseData.status == ServerApiConst.RESULT_AUTH_FAIL) {
      final String error = "auth_error";
      activity.showTextPopup(error, activity.getString(R.string.alarm),
          activity.getString(R.string.login_noti), "",
          "", activity.getString(R.string.ok));
    }
  }
}
