/*
 * Receives in-app billing results for PremiumDiscountActivity. A null iabHelper, a failed result
 * or a purchase that fails isPurchaseValid each dismiss the progress dialog and stop there. A
 * valid purchase of activity.productId is sent to the server for checking under grade "20". A
 * purchase of any other SKU gets no further handling here.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.IabResult;
import com.landetro.wowu.iabUtil.Purchase;
import com.landetro.wowu.network.element.PaymentCheckElement;
import com.landetro.wowu.util.ProgressDialogUtility;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

    final PremiumDiscountActivity activity;

    PurchaseFinishedListener(PremiumDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if ((activity.iabHelper == null)) {
            ProgressDialogUtility.dismissProgressDialog();
            return;
        }

        if (result.isFailure()) {
            Log.d("aram", "Error purchasing: " + result);
            ProgressDialogUtility.dismissProgressDialog();
            return;
        }

        if (!activity.isPurchaseValid(purchase)) {
            Log.d("aram", "Error purchasing. Authenticity verification failed.");
            ProgressDialogUtility.dismissProgressDialog();
            return;
        }

        // 프리미엄 구독하기 서버 체크
        if (TextUtils.equals(purchase.getSku(), activity.productId)) {
            Log.d("aram", "Purchase successful.");
            // Carries the SKU, the grade "20", the package name and the purchase token; the
            // progress dialog is not dismissed on this path.
            PaymentCheckElement element = new PaymentCheckElement(purchase.getSku(), "20", purchase.getPackageName(), purchase.getToken());
            activity.sendPaymentCheck(element);
        }
    }
}
