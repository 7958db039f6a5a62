/*
 * Debounced click listener that passes the clicked view to DatingDetailActivity.onViewClick; the
 * ButterKnife base class filters rapid repeat clicks before doClick.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailViewClickListener2 extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;
  final DatingDetailActivity activity;

  DatingDetailViewClickListener2(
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
