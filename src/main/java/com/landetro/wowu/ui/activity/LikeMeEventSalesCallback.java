/*
 * Handles the event-sales reply for LikeMeActivity and chooses which premium screen to open. With
 * status 200 and eventYn equal to "Y", it opens PremiumDiscountActivity with the product id,
 * remaining time and title. Any other eventYn opens PremiumInfoActivity. Status 401 shows the
 * auth-error popup; other statuses, empty bodies and network failures open nothing.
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

class LikeMeEventSalesCallback implements Callback<EventSalesData> {

    final LikeMeActivity activity;

    LikeMeEventSalesCallback(LikeMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<EventSalesData> call, Throwable t) {
        DebugMsg.d("dev", "requestEventSales fail");
    }

    @Override
    public void onResponse(Call<EventSalesData> call, final Response<EventSalesData> response) {
        DebugMsg.d("dev", "requestEventSales onResponse");
        if (response != null && response.isSuccessful()) {
            EventSalesData data = response.body();
            if (data != null) {
                switch (data.status) {
                    case 200:
                        if (TextUtils.equals(data.body.eventYn, "Y")) {
                            // If either productId or remainTime is empty, no screen opens even
                            // though the event flag is "Y".
                            if (!TextUtils.isEmpty(data.body.productId) && !TextUtils.isEmpty(data.body.remainTime)) {
                                Intent intent = new Intent(activity, PremiumDiscountActivity.class);
                                intent.putExtra("productId", data.body.productId);
                                intent.putExtra("remainTime", data.body.remainTime);
                                intent.putExtra("title", data.body.title);
                                activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity, PremiumInfoActivity.class);
                            activity.startActivity(intent);
                        }
                        break;
                    case 401: {
                        // Shows the alarm title, the login notice and an OK label, using the
                        // auth-error dialog type.
                        activity.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok), null);
                        break;
                    }
                }
            }
        }
    }
}
