/*
 * Handles the server's check of a store purchase for StoreActivity. With status 200, a result
 * whose premiumYn is "N" hands the purchase to the billing helper to be consumed. Any other result
 * switches the store to its premium state and may close it. In both cases the point and grade
 * headers are then broadcast. Status 401 shows the login notice, and the progress dialog is
 * dismissed on every path except when consumeAsync throws.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.landetro.wowu.R;
import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.network.data.PaymentCheckData;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PaymentCheckCallback implements Callback<PaymentCheckData> {

    final StoreActivity activity;

    PaymentCheckCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PaymentCheckData> call, Throwable t) {
        DebugMsg.d("aram", "requestPaymentCheck fail");
        ProgressDialogUtility.dismissProgressDialog();
    }

    @Override
    public void onResponse(Call<PaymentCheckData> call, Response<PaymentCheckData> response) {
        DebugMsg.d("aram", "requestPaymentCheck onResponse");
        if (response == null) {
            ProgressDialogUtility.dismissProgressDialog();
            return;
        }

        if (response.isSuccessful() == false) {
            ProgressDialogUtility.dismissProgressDialog();
            return;
        }

        PaymentCheckData ret = response.body();

        if (ret != null) {
            if (ret.status == 200) {
                // A null body takes the premium branch. A present body must have a non-null
                // premiumYn, or equals throws.
                if (ret.body != null && ret.body.premiumYn.equals("N")) {
                    try {
                        // The result of the consumption arrives later through
                        // activity.consumeListener.
                        activity.iabHelper.consumeAsync(activity.purchase, activity.consumeListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        DebugMsg.d("aram", "Error consuming.");
                        // Returns before the header broadcast and the final dismiss, so the
                        // progress dialog stays up.
                        return;
                    }

                } else {
                    // Clears the pending purchase and selection, sets the grade to "20", disables
                    // the three premium options and shows the member layout instead.
                    activity.purchase = null;
                    activity.selectedProductId = "";
                    activity.selectedUserGrade = "";

                    activity.productListResponse.userGrade = "20";
                    activity.mPremiumLayout_1.setEnabled(false);
                    activity.mPremiumLayout_2.setEnabled(false);
                    activity.mPremiumLayout_3.setEnabled(false);

                    activity.mPremiumMemberLayout.setVisibility(View.VISIBLE);

                    // Tells listening screens to refresh with type "premium".
                    Intent intent = new Intent("com.landetro.wowu.ACTION_VIEW_REFRESH");
                    intent.putExtra("type", "premium");
                    activity.sendBroadcast(intent);

                    // Closes the store only when it was opened for the premium view.
                    if (TextUtils.equals(activity.viewType, StoreActivity.INTENT_VALUE_VIEWTYPE_PREMIUM)) {
                        activity.finish();
                    }
                }

                Headers headers = response.headers();
                if (headers != null) {
                    // A missing remainPoint is sent as "0"; userGrade may be null.
                    String remainPoint = headers.get("remainPoint");
                    if (TextUtils.isEmpty(remainPoint)) {
                        remainPoint = "0";
                    }

                    String userGrade = headers.get("userGrade");

                    activity.broadcastPointUpdate(remainPoint, userGrade);
                }

            } else if (ret.status == 401) {
                activity.showTextPopup("auth_error",
                        activity.getString(R.string.alarm), activity.getString(R.string.login_noti), "", "",
                        activity.getString(R.string.ok));
            }
        }
        // Reached by every path except the consume exception, including statuses other than 200
        // and 401, which show nothing else.
        ProgressDialogUtility.dismissProgressDialog();
    }
}
