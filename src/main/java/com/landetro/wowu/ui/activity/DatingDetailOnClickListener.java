/*
 * Forwards debounced clicks on a dating detail view to the activity's onViewClick, passing the
 * clicked view so the activity can tell which one was tapped.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailOnClickListener extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;

  final DatingDetailActivity activity;

  DatingDetailOnClickListener(DatingDetailActivity_ViewBinding binding, DatingDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
