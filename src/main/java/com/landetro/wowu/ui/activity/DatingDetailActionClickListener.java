/*
 * Debounced click listener that hands each clicked view to DatingDetailActivity.onViewClick,
 * keeping the view binding and activity it was built with.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailActionClickListener extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;
  final DatingDetailActivity activity;

  DatingDetailActionClickListener(
    final DatingDetailActivity_ViewBinding binding,
    final DatingDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    activity.onViewClick(view);
  }
}
