/*
 * Handles the event-sale reply for MainActivity and may open PremiumDiscountActivity with the
 * product id, remaining time and title. When source is "main", the sale opens only if its title
 * differs from the stored one or has not been marked viewed yet, and the stored title and viewed
 * flag in the activity's databaseManager are updated. Any other source opens the sale whenever
 * both product fields are present.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.data.EventSalesData;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainEventSalesCallback implements Callback<EventSalesData> {
  final MainActivity activity;

  /**
   * Picks the branch in onResponse; only the exact value "main" applies the stored-title and
   * viewed checks.
   */
  final String source;

  MainEventSalesCallback(final MainActivity activity, final String source) {
    this.activity = activity;
    this.source = source;
  }

  /**
   * Network failures are only logged; nothing is shown to the user.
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
        // Only an HTTP success with a non-null body gets here; statuses other than 200 and 401 are
        // ignored, and a 200 reply must have a non-null body before eventYn is read.
        switch (baseResponse.status) {
          case 200:
            if (TextUtils.equals(baseResponse.body.eventYn, "Y")) {
              if (TextUtils.equals(source, "main")) {
                // Equivalent to not (same title and already viewed): with stored title "A" marked
                // viewed, a new "A" is skipped while "B" opens.
                if (!TextUtils.equals(this.activity.databaseManager.getPremiumSaleTitle(), baseResponse.body.title) || (TextUtils.equals(this.activity.databaseManager.getPremiumSaleTitle(), baseResponse.body.title) && !this.activity.databaseManager.getPremiumSaleView())) {
                  if (!(TextUtils.isEmpty(baseResponse.body.productId) || TextUtils.isEmpty(baseResponse.body.remainTime))) {
                    Intent intent = new Intent(this.activity, PremiumDiscountActivity.class);
                    intent.putExtra("productId", baseResponse.body.productId);
                    intent.putExtra("remainTime", baseResponse.body.remainTime);
                    intent.putExtra("title", baseResponse.body.title);
                    this.activity.startActivity(intent);
                    // The title is stored only when the screen actually opens.
                    this.activity.databaseManager.setPremiumSaleTitle(baseResponse.body.title);
                  }
                }
                // The viewed flag is set for every "main" reply with eventYn "Y", even when empty
                // product fields kept the screen closed.
                this.activity.databaseManager.setPremiumSaleView(true);
              } else if (!(TextUtils.isEmpty(baseResponse.body.productId) || TextUtils.isEmpty(baseResponse.body.remainTime))) {
                Intent intent = new Intent(this.activity, PremiumDiscountActivity.class);
                intent.putExtra("productId", baseResponse.body.productId);
                intent.putExtra("remainTime", baseResponse.body.remainTime);
                intent.putExtra("title", baseResponse.body.title);
                this.activity.startActivity(intent);
              }
            }
            break;
          case 401:
            this.activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, this.activity.getString(R.string.alarm), this.activity.getString(R.string.login_noti), "", "", this.activity.getString(R.string.ok));
            break;
        }
      }
    }
  }
}
