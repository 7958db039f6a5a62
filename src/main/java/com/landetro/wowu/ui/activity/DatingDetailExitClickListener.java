/*
 * Forwards a click on the dating detail screen's exit button to the activity's onViewClick, while
 * ButterKnife's debouncing base class drops rapid repeat taps.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailExitClickListener extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;
  final DatingDetailActivity activity;

  DatingDetailExitClickListener(DatingDetailActivity_ViewBinding binding, DatingDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
