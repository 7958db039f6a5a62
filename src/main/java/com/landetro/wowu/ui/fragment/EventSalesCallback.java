/*
 * Handles the reply to the event sales request from the visitor search screen. Status 401 shows
 * the login popup. Status 200 opens the premium discount screen when a sale is running and fully
 * described, and the premium info screen when no sale is running. Other statuses and failed calls
 * only log.
 */
package com.landetro.wowu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.network.data.EventSalesData;
import com.landetro.wowu.ui.activity.PremiumDiscountActivity;
import com.landetro.wowu.ui.activity.PremiumInfoActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.util.DebugMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EventSalesCallback implements Callback<EventSalesData> {
    private final SearchVisitorsFragment searchVisitorsFragment;

    EventSalesCallback(SearchVisitorsFragment searchVisitorsFragment) {
        this.searchVisitorsFragment = searchVisitorsFragment;
    }

    @Override
    public void onResponse(Call<EventSalesData> call, Response<EventSalesData> response) {
        DebugMsg.d("aram", "requestEventSales onResponse");
        // An unsuccessful HTTP response or an empty body ends the handler with no popup and no
        // screen.
        if (response == null || !response.isSuccessful()) {
            return;
        }
        Intent i;
        EventSalesData responseData = response.body();
        if (responseData == null) {
            return;
        }
        switch (responseData.status) {
            case 401:
                searchVisitorsFragment.showTextPopup(CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP, searchVisitorsFragment.getString(R.string.alarm), searchVisitorsFragment.getString(R.string.login_noti), "", "", searchVisitorsFragment.getString(R.string.ok), null);
                break;
            case 200:
                // TextUtils.equals treats a null eventYn as unequal to "Y", so a missing flag
                // opens the premium info screen.
                if (TextUtils.equals(responseData.body.eventYn, "Y")) {
                    // A running sale without both a product id and a remaining time opens nothing
                    // at all; the title extra is passed even when it is null.
                    if (!TextUtils.isEmpty(responseData.body.productId) && !TextUtils.isEmpty(responseData.body.remainTime)) {
                        i = new Intent(searchVisitorsFragment.getContext(), PremiumDiscountActivity.class);
                        i.putExtra("productId", responseData.body.productId);
                        i.putExtra("remainTime", responseData.body.remainTime);
                        i.putExtra("title", responseData.body.title);
                        searchVisitorsFragment.startActivity(i);
                    }
                } else {
                    i = new Intent(searchVisitorsFragment.getContext(), PremiumInfoActivity.class);
                    searchVisitorsFragment.startActivity(i);
                }
                break;
        }
    }

    @Override
    public void onFailure(Call<EventSalesData> call, Throwable t) {
        DebugMsg.d("aram", "requestEventSales fail");
    }
}
