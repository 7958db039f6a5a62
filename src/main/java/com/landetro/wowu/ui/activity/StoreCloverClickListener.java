/*
 * Sends debounced clicks on a store clover control to onCloverClick with the clicked view, so one
 * handler can serve several clover items by ID.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreCloverClickListener extends DebouncingOnClickListener {
  final StoreActivity_ViewBinding binding;

  final StoreActivity activity;

  StoreCloverClickListener(StoreActivity_ViewBinding binding, StoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onCloverClick(view);
  }
}
