/*
 * Continues PremiumDiscountActivity's billing setup after IabHelper reports its result. On
 * success, and while the helper still exists, it registers an IabBroadcastReceiver for
 * purchase-update broadcasts. It then loads the price of productId and starts the timer from
 * remainTime when each is set, and finally closes the progress dialog.
 */
package com.landetro.wowu.ui.activity;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.landetro.wowu.iabUtil.IabBroadcastReceiver;
import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.IabResult;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.ProgressDialogUtility;

class PremiumSetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

    final PremiumDiscountActivity activity;

    PremiumSetupFinishedListener(PremiumDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // On setup failure, and when the helper is gone, the method returns before the progress
        // dialog is dismissed.
        if (!result.isSuccess()) {
            DebugMsg.d("jdoe", "Problem setting up in-app billing: " + result);
            return;
        }

        // Have we been disposed of in the meantime?  If so, quit.
        if (activity.iabHelper == null) return;

        // Register for broadcast messages about updated purchases.
        activity.iabBroadcastReceiver = new IabBroadcastReceiver(activity);
        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        activity.registerReceiver(activity.iabBroadcastReceiver, broadcastFilter);

        if (!TextUtils.isEmpty(activity.productId)) {
            activity.loadSkuPrices(activity.productId);
        }

        if (!TextUtils.isEmpty(activity.remainTime)) {
            // remainTime must parse as an int, so "3600" starts the timer with 3600, while a
            // non-numeric value throws NumberFormatException.
            activity.startTimer(Integer.parseInt(activity.remainTime));
        }

        ProgressDialogUtility.dismissProgressDialog();
    }
}
