/*
 * Handles the payment product list reply for StoreActivity: it stores the list on the activity,
 * starts an in-app billing inventory query, applies SKU prices to productList and
 * premiumProductList, loads special pricing when a remaining time is present, refreshes the
 * product views and may chain the event-sale request. The progress dialog is dismissed on failure
 * and after every response.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.network.data.PaymentProductListData;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StorePaymentProductCallback implements Callback<PaymentProductListData> {
  final StoreActivity activity;

  StorePaymentProductCallback(final StoreActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailure(final Call<PaymentProductListData> call, final Throwable t) {
    DebugMsg.d("aram", "requestPaymentProductList fail");
    ProgressDialogUtility.dismissProgressDialog();
  }

  @Override public void onResponse(
      final Call<PaymentProductListData> call,
      final Response<PaymentProductListData> response
  ) {
    DebugMsg.d("aram", "requestPaymentProductList onResponse");
    if (response != null && response.isSuccessful()) {
      PaymentProductListData baseResponse = response.body();
      if (baseResponse != null) {
        // Stored before the status check, so a 401 or any other status also replaces the previous
        // productListResponse with whatever body came back.
        this.activity.productListResponse = baseResponse.body;
        switch (baseResponse.status) {
          case 200:
            try {
              this.activity.iabHelper.queryInventoryAsync(this.activity.inventoryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
              DebugMsg.d("aram", "Error querying inventory.");
            }
            if (this.activity.productListResponse != null) {
              this.activity.applySkuPrices(true, this.activity.productListResponse.productList);
              this.activity.applySkuPrices(false, this.activity.productListResponse.premiumProductList);
              if (!TextUtils.isEmpty(this.activity.productListResponse.remainTime)) {
                this.activity.loadSpecialProductPrice();
              }
              this.activity.refreshProductViews();
              // The event-sale request follows only when the activity's genderType and the reply's
              // userGrade both equal "10".
              if (TextUtils.equals(this.activity.genderType, "10") && TextUtils.equals(baseResponse.body.userGrade, "10")) {
                this.activity.loadEventSales();
              }
            }
            break;
          case 401:
            this.activity.showTextPopup("auth_error", this.activity.getString(R.string.alarm), this.activity.getString(R.string.login_noti), "", "", this.activity.getString(R.string.ok));
            break;
        }
      }
    }
    // Runs whatever the HTTP result or status, matching the dismissal in onFailure.
    ProgressDialogUtility.dismissProgressDialog();
  }
}
