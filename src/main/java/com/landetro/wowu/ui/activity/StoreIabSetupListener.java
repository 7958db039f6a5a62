/*
 * Finishes StoreActivity's in-app billing setup once the helper reports back. On success it
 * creates and registers a receiver for the purchases-updated broadcast, then loads the product
 * list. On failure it only logs the result.
 */
package com.landetro.wowu.ui.activity;

import android.content.IntentFilter;

import com.landetro.wowu.iabUtil.IabBroadcastReceiver;
import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.IabResult;
import com.landetro.wowu.util.DebugMsg;

class StoreIabSetupListener implements IabHelper.OnIabSetupFinishedListener {
  final StoreActivity activity;

  StoreIabSetupListener(StoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onIabSetupFinished(IabResult result) {
    if(result.isSuccess()) {
      // A null helper ends setup here, before any receiver is registered or products are loaded.
      if(activity.iabHelper == null) return;
      activity.iabBroadcastReceiver = new IabBroadcastReceiver(activity);
      IntentFilter frFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
      activity.registerReceiver(activity.iabBroadcastReceiver, frFilter);
      activity.loadProductList();
    } else {
      DebugMsg.d("jdoe", "Problem setting up in-app billing: " + result);
    }
  }
}
