/*
 * Handles the event-sale reply for StoreActivity: when eventYn is "Y" and both product id and
 * remaining time are non-empty, it opens PremiumDiscountActivity with them and the title, with no
 * stored-title or viewed checks.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.data.EventSalesData;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StoreEventSalesCallback implements Callback<EventSalesData> {
  final StoreActivity activity;

  StoreEventSalesCallback(final StoreActivity activity) {
    this.activity = activity;
  }

  /**
   * Network failures are only logged, and the store screen is left as it is.
   */
  @Override public void onFailure(final Call<EventSalesData> call, final Throwable t) {
    DebugMsg.d("aram", "requestEventSales fail");
  }

  @Override public void onResponse(
      final Call<EventSalesData> call,
      final Response<EventSalesData> response
  ) {
    DebugMsg.d("aram", "requestEventSales onResponse");
    if (response != null && response.isSuccessful()) {
      EventSalesData baseResponse = response.body();
      if (baseResponse != null) {
        // Reached only for an HTTP success with a body; statuses other than 200 and 401 fall
        // through silently, and a 200 reply needs a non-null body.
        switch (baseResponse.status) {
          case 200:
            if (TextUtils.equals(baseResponse.body.eventYn, "Y")) {
              if (!(TextUtils.isEmpty(baseResponse.body.productId) || TextUtils.isEmpty(baseResponse.body.remainTime))) {
                Intent intent = new Intent(this.activity, PremiumDiscountActivity.class);
                intent.putExtra("productId", baseResponse.body.productId);
                intent.putExtra("remainTime", baseResponse.body.remainTime);
                intent.putExtra("title", baseResponse.body.title);
                this.activity.startActivity(intent);
              }
            }
            break;
          case 401:
            // Unlike MainEventSalesCallback, this passes the literal "auth_error" as the popup
            // tag.
            this.activity.showTextPopup("auth_error", this.activity.getString(R.string.alarm), this.activity.getString(R.string.login_noti), "", "", this.activity.getString(R.string.ok));
            break;
        }
      }
    }
  }
}
