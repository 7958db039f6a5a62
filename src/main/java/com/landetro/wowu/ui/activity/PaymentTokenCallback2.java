/*
 * Handles the server reply to a payment token request and, on success, starts the in-app billing
 * purchase. Status 200 with a non-empty payload header stores the payload in the activity's
 * database manager. It then launches either a one-time or a subscription purchase flow for the
 * product. Status 401 shows a login notice popup. A null body, any other status and a failed call
 * dismiss the progress dialog.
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

class PaymentTokenCallback2 implements Callback<BaseData> {
    final StoreActivity activity;
    final String purchaseType;
    final String productId;

    PaymentTokenCallback2(StoreActivity activity, String purchaseType, String productId) {
        this.activity = activity;
        this.purchaseType = purchaseType;
        this.productId = productId;
    }

    @Override
    public void onResponse(Call<BaseData> call, Response<BaseData> response) {
        DebugMsg.d("devtag", "requestPaymentTokenKey onResponse");
        if (response != null && response.isSuccessful()) {
            BaseData body = response.body();
            if (body != null) {
                switch (body.status) {
                    case 200:
                        Headers headers = response.headers();
                        if (headers != null) {
                            String payload = headers.get("payload");
                            if (!TextUtils.isEmpty(payload)) {
                                activity.databaseManager.setPayload(payload);
                                try {
                                    // Type "10" selects the one-time purchase flow. Any other
                                    // value, including null, goes to the subscription flow.
                                    if (TextUtils.equals(purchaseType, "10")) {
                                        // The payload passed on is read back from the database
                                        // manager just after it was stored. Both flows use request
                                        // code 10001.
                                        activity.iabHelper.launchPurchaseFlow(activity, productId, 10001, activity.purchaseListener, activity.databaseManager.getPayload());
                                    } else {
                                        activity.iabHelper.launchSubscriptionPurchaseFlow(activity, productId, 10001, activity.purchaseListener, activity.databaseManager.getPayload());
                                    }
                                } catch (IabHelper.IabAsyncInProgressException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Returns without dismissing the progress dialog, even when the headers or
                        // the payload are missing.
                        return;
                    case 401:
                        activity.showTextPopup("auth_error", activity.getString(R.string.alarm),
                                activity.getString(R.string.login_noti), "", "", activity.getString(R.string.ok));
                        return;
                    default:
                        break;
                }
            }
            // Reached for a null body or for any status other than 200 and 401, for example 500.
            ProgressDialogUtility.dismissProgressDialog();
        }
    }

    @Override
    public void onFailure(Call<BaseData> call, Throwable t) {
        DebugMsg.d("devtag", "requestPaymentTokenKey fail");
        ProgressDialogUtility.dismissProgressDialog();
    }
}
