/*
 * Hands debounced clicks on a store view to onViewClick, passing the view so the activity can
 * branch on which control was tapped.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreViewClickListener extends DebouncingOnClickListener {
  final StoreActivity_ViewBinding binding;

  final StoreActivity activity;

  StoreViewClickListener(StoreActivity_ViewBinding binding, StoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
