/*
 * Handles the in-app billing purchase result for StoreActivity. It stops early if the helper has
 * been cleared, the result failed, or isValidPurchase rejects the purchase, dismissing the
 * progress dialog in each case. A purchase whose SKU matches selectedProductId is saved on the
 * activity and sent for server checking.
 */
package com.landetro.wowu.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.IabResult;
import com.landetro.wowu.iabUtil.Purchase;
import com.landetro.wowu.network.element.PaymentCheckElement;
import com.landetro.wowu.util.ProgressDialogUtility;

// Callback for when a purchase is finished
class StorePurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
	final StoreActivity storeActivity;

	StorePurchaseFinishedListener(final StoreActivity storeActivity) {
		this.storeActivity = storeActivity;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

		// if we were disposed of in the meantime, quit.
		if (storeActivity.iabHelper == null) {
			ProgressDialogUtility.dismissProgressDialog();
			return;
		}

		// A failed billing result is only logged; the purchase is not checked or saved.
		if (result.isFailure()) {
			Log.d("aram", "Error purchasing: " + result);
			ProgressDialogUtility.dismissProgressDialog();
			return;
		}
		else if (!storeActivity.isValidPurchase(purchase)) {
			Log.d("aram", "Error purchasing. Authenticity verification failed.");
			ProgressDialogUtility.dismissProgressDialog();
			return;
		}

		// A valid purchase whose SKU differs from the product the user picked is ignored.
		if(TextUtils.equals(purchase.getSku(),storeActivity.selectedProductId) ) {
			Log.d("aram", "Purchase successful.");
			storeActivity.purchase = purchase;
            // The server check receives the SKU, the selected user grade, the package name and the
            // purchase token.
            PaymentCheckElement element = new PaymentCheckElement(purchase.getSku(), storeActivity.selectedUserGrade, purchase.getPackageName(), purchase.getToken());
            storeActivity.requestPaymentCheck2(element);
		}
	}
}
