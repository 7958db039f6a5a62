/*
 * Runs after StoreActivity's billing inventory query. For every product id in the server's
 * productList and premiumProductList that the user still owns, it asks iabHelper to consume the
 * purchase with the activity's consumeListener. It does nothing if the helper has been cleared or
 * the query failed. A list that is null or empty is skipped.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.IabResult;
import com.landetro.wowu.iabUtil.Inventory;
import com.landetro.wowu.util.DebugMsg;

// Listener called when the inventory query finishes.
class StoreQueryInventoryListener implements IabHelper.QueryInventoryFinishedListener {
	final StoreActivity storeActivity;

	StoreQueryInventoryListener(final StoreActivity storeActivity) {
		this.storeActivity = storeActivity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		DebugMsg.d("aram", "Query inventory finished.");

		// Have we been disposed of in the meantime? If so, quit.
		if (storeActivity.iabHelper == null) return;

		// Is it a failure?
		if (result.isFailure()) {
			DebugMsg.d("aram", "Failed to query inventory: " + result);
			return;
		}

		DebugMsg.d("aram", "Query inventory was successful.");

        // 소모처리
        if (storeActivity.productListResponse != null && storeActivity.productListResponse.productList != null && storeActivity.productListResponse.productList.size() > 0) {
            for (int i = 0; i < storeActivity.productListResponse.productList.size(); i++) {
                String productId = storeActivity.productListResponse.productList.get(i).productId;
                // getPurchase gives null for products the user does not own, so only owned ids are
                // consumed.
                if (inventory.getPurchase(productId) != null) {
                    // If consumeAsync throws IabAsyncInProgressException, that purchase stays
                    // unconsumed in this pass, and the loop moves on to the next id.
                    try {
                        storeActivity.iabHelper.consumeAsync(inventory.getPurchase(productId),storeActivity.consumeListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                    }
                }
            }
        }
        // Premium products get the same owned-then-consume check, run after every regular product
        // id has been tried.
        if (storeActivity.productListResponse != null && storeActivity.productListResponse.premiumProductList != null && storeActivity.productListResponse.premiumProductList.size() > 0) {
            for (int i = 0; i < storeActivity.productListResponse.premiumProductList.size(); i++) {
                String productId = storeActivity.productListResponse.premiumProductList.get(i).productId;
                if (inventory.getPurchase(productId) != null) {
                    try {
                        storeActivity.iabHelper.consumeAsync(inventory.getPurchase(productId),storeActivity.consumeListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                    }
                }
            }
        }
	}
}
