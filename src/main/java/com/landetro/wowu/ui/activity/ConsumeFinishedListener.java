/*
 * Handles the end of an in-app purchase consumption by logging success or the error result, and it
 * does nothing if the activity's purchase helper is null.
 */
package com.landetro.wowu.ui.activity;

import android.util.Log;

import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.IabResult;
import com.landetro.wowu.iabUtil.Purchase;

class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
    final PremiumDiscountActivity activity;

    ConsumeFinishedListener(PremiumDiscountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        // The early return skips logging while the helper field is null.
        if(activity.iabHelper == null)
            return;
        Log.d("aram", result.isSuccess() ? "Consumption successful." : "Error while consuming: "  + result);
    }
}
