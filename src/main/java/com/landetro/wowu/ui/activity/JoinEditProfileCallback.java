/*
 * Retrofit callback for the join profile edit request. It always closes the progress dialog, then
 * either finishes the activity with RESULT_OK on success or shows the server's or the failure's
 * message.
 */
package com.landetro.wowu.ui.activity;

import android.app.Activity;
import android.widget.Toast;

import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JoinEditProfileCallback implements Callback<BaseData> {
  final JoinEditProfileActivity activity;
  JoinEditProfileCallback(JoinEditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<BaseData> call, Throwable t) {
    // A failure closes the progress dialog and shows the failure's message.
    ProgressDialogUtility.dismissProgressDialog();
    // Falls back to toString when the throwable has no localized message, so the toast is not
    // given null text.
    Utility.showToast(activity, t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString(), Toast.LENGTH_SHORT);
  }

  @Override
  public void onResponse(Call<BaseData> call, Response<BaseData> response) {
    ProgressDialogUtility.dismissProgressDialog();
    if (response == null || !response.isSuccessful()) {
      // An HTTP error or a missing response leaves the screen open and shows no message.
      return;
    }

    BaseData responseData = response.body();
    if (responseData != null) {
      if (responseData.status == ServerApiConst.RESULT_SUCCESS) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
      } else {
        Utility.showToast(activity, responseData.message, Toast.LENGTH_SHORT);
      }
    }
  }
}
