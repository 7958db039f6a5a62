/*
 * Handles the server reply to a payment token request and, on success, starts a subscription
 * purchase for the given sku. A body with status 200 and a non-empty payload header stores that
 * payload in the activity's database manager and launches the purchase flow with it. Status 401
 * shows a login notice popup instead. The progress dialog is dismissed on network failure and when
 * a successful response has a null body or a status other than 200 or 401.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.landetro.wowu.R;
import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.network.data.BaseData;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentTokenCallback implements Callback<BaseData> {
    final PremiumDiscountActivity activity;
    final String sku;
    PaymentTokenCallback(PremiumDiscountActivity activity, String sku) {
        super();
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable throwable) {
        DebugMsg.d("aram", "requestPaymentTokenKey fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("aram", "requestPaymentTokenKey onResponse");
        if(response == null || !response.isSuccessful()){
        }
        else{
            BaseData base = response.body();
            if(base != null){
                if(base.status == 200){
                    String payload = "";
                    Headers headers = response.headers();
                    if(headers != null){
                        payload = headers.get("payload");
                        // With a missing or empty payload header, no purchase starts and the code
                        // falls through to the return below.
                        if(!TextUtils.isEmpty(payload)){
                            activity.databaseManager.setPayload(payload);
                            try {
                                // Request code 10001 identifies this purchase when its result
                                // comes back to the activity. The payload passed is the one read
                                // back from the database manager, not the local variable.
                                activity.iabHelper.launchSubscriptionPurchaseFlow(activity, sku, 10001, activity.purchaseFinishedListener, activity.databaseManager.getPayload());
                            } catch (IabHelper.IabAsyncInProgressException iae) {
                                // The exception is thrown when another helper operation is in
                                // progress; it is only printed, and no purchase starts.
                                iae.printStackTrace();
                            }
                        }
                    }
                    // Every 200 reply returns here without dismissing the dialog, whether or not a
                    // purchase flow started.
                    return;
                }
                if(base.status == 401) {
                    activity.showTextPopup("auth_error", activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));
                    return;
                }
            }
            ProgressDialogUtility.dismissProgressDialog();
        }
    }
}
