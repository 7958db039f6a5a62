/*
 * Passes a click on one of the dating detail screen's views to the activity's onViewClick with the
 * clicked view. Butter Knife's debouncing base drops repeat clicks that arrive before it
 * re-enables itself.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailAltViewClickListener extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;
  final DatingDetailActivity activity;

  DatingDetailAltViewClickListener(DatingDetailActivity_ViewBinding binding, DatingDetailActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
