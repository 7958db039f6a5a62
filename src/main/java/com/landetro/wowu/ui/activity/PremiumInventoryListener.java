/*
 * Handles the result of the in-app billing inventory query for PremiumDiscountActivity. It checks
 * that the helper is still present and the query succeeded. When the inventory already holds a
 * purchase of the activity's productId, it starts an asynchronous consume whose result goes to the
 * activity's consumeFinishedListener.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;

import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.IabResult;
import com.landetro.wowu.iabUtil.Inventory;
import com.landetro.wowu.util.DebugMsg;

class PremiumInventoryListener implements IabHelper.QueryInventoryFinishedListener {

    final PremiumDiscountActivity activity;

    PremiumInventoryListener(PremiumDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        DebugMsg.d("jdoe", "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.iabHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            DebugMsg.d("jdoe", "Failed to query inventory: " + result);
            return;
        }

        DebugMsg.d("jdoe", "Query inventory was successful.");

        // Consume the product if it is already owned
        if (!TextUtils.isEmpty(activity.productId) && inventory.getPurchase(activity.productId) != null) {
            try {
                // If another async billing operation is running, consumeAsync throws
                // IabAsyncInProgressException, which is caught here, and this consume is not
                // started.
                activity.iabHelper.consumeAsync(inventory.getPurchase(activity.productId), activity.consumeFinishedListener);
            } catch (IabHelper.IabAsyncInProgressException e) {

            }
        }
    }
}
