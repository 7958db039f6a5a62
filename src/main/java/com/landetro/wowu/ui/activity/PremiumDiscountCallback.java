/*
 * Handles the payment check reply for the premium discount screen. A successful reply with status
 * 200 broadcasts a premium view refresh and closes the screen, and status 401 shows a login notice
 * popup. Every path ends by dismissing the progress dialog.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;

import com.landetro.wowu.R;
import com.landetro.wowu.network.data.PaymentCheckData;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PremiumDiscountCallback implements Callback<PaymentCheckData> {
  final PremiumDiscountActivity activity;
  PremiumDiscountCallback(PremiumDiscountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<PaymentCheckData> call, Throwable t) {
    DebugMsg.d("jordan", "requestPaymentCheck fail");
    ProgressDialogUtility.dismissProgressDialog();
  }

  @Override
  public void onResponse(Call<PaymentCheckData> call, Response<PaymentCheckData> response) {
    DebugMsg.d("jordan", "requestPaymentCheck onResponse");
    if (response != null && response.isSuccessful()) {
      PaymentCheckData data = response.body();
      // A null body, or any status other than 200 or 401, does nothing beyond dismissing the
      // dialog below.
      if (data == null) {
      } else if (data.status == 200) {
        Intent intent = new Intent("com.landetro.wowu.ACTION_VIEW_REFRESH");
        intent.putExtra("type", "premium");
        activity.sendBroadcast(intent);
        activity.finish();
      } else if (data.status == 401) {
        //auth_error 로그인 노티 띄우기
        activity.showTextPopup("auth_error", activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));
      }
    }
    // Dismissal runs after the branches, so it also follows an HTTP error or a popup being shown.
    ProgressDialogUtility.dismissProgressDialog();
  }
}
