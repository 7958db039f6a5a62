/*
 * Routes debounced clicks on a store view to the activity's onViewClick with the clicked view, so
 * a rapid double tap triggers it once.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreDebounceClickListener extends DebouncingOnClickListener {
  final StoreActivity_ViewBinding binding;

  final StoreActivity activity;

  StoreDebounceClickListener(StoreActivity_ViewBinding binding, StoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
