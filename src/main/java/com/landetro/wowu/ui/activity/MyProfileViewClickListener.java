/*
 * Passes each click that Butter Knife's debouncing base class lets through to
 * MyProfileDetailActivity.onViewClick, with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyProfileViewClickListener extends DebouncingOnClickListener {
  final MyProfileDetailActivity_ViewBinding binding;

  final MyProfileDetailActivity activity;

  MyProfileViewClickListener(MyProfileDetailActivity_ViewBinding binding,
      MyProfileDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Android calls click handlers on the main thread, so onViewClick may touch views directly.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
