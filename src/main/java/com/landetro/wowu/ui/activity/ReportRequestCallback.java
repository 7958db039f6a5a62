/*
 * Handles the server's reply to a report sent from ReportActivity. A success status closes the
 * activity, an auth failure status shows the login popup, any other status shows the server's
 * message as a toast, and an HTTP error shows the response message.
 */
package com.landetro.wowu.ui.activity;

import android.widget.Toast;

import com.landetro.wowu.R;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReportRequestCallback implements Callback<BaseData> {
  final ReportActivity activity;

  ReportRequestCallback(ReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<BaseData> call, Throwable throwable) {
    // Network failures are only logged; the user sees nothing and the activity stays open.
    DebugMsg.d("aram", "requestReport() onFailure");
  }

  @Override
  public void onResponse(Call<BaseData> call, Response<BaseData> response) {
    DebugMsg.d("aram", "requestReport() onResponse");
    if (response == null) {
      return;
    }

    if (response.isSuccessful()) {
      BaseData data = response.body();
      // An empty body gives no feedback and leaves the activity open.
      if(data != null) {
        if (data.status == ServerApiConst.RESULT_SUCCESS) {
          activity.finish();
        } else if(data.status == ServerApiConst.RESULT_AUTH_FAIL) {
          activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti),
              "", "", activity.getString(R.string.ok));
        } else {
          Utility.showToast(activity, data.message, Toast.LENGTH_SHORT);
        }
      }
    } else {
      Utility.showToast(activity, response.message(), Toast.LENGTH_SHORT);
    }
  }
}
