/*
 * Message handler bound to the constructing thread's looper, keeping a reference to the store
 * activity.
 */
package com.landetro.wowu.ui.activity;

import android.os.Handler;
import android.os.Message;

class StoreHandler extends Handler {
  final StoreActivity activity;
  StoreHandler(StoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {}
}
