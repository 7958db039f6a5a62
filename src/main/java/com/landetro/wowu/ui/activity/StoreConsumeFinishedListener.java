/*
 * Handles the in-app billing consume result for StoreActivity. On success it clears the pending
 * purchase and the selected product id and user grade. On error it only logs the result.
 */
package com.landetro.wowu.ui.activity;

import android.util.Log;

import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.IabResult;
import com.landetro.wowu.iabUtil.Purchase;

class StoreConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {

    final StoreActivity activity;

    StoreConsumeFinishedListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        // Returns without any change or log when the activity's billing helper is null.
        if (activity.iabHelper == null) return;

        if (result.isSuccess()) {
            Log.d("aram", "Consumption successful.");
            activity.purchase = null;
            activity.selectedProductId = "";
            activity.selectedUserGrade = "";
        } else {
            Log.d("aram", "Error while consuming: " + result);
        }
    }
}
