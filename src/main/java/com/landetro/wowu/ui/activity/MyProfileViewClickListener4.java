/*
 * Relays each click that passes Butter Knife's debounce check to
 * MyProfileDetailActivity.onViewClick, passing along the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyProfileViewClickListener4 extends DebouncingOnClickListener {
  final MyProfileDetailActivity_ViewBinding binding;

  final MyProfileDetailActivity activity;

  MyProfileViewClickListener4(MyProfileDetailActivity_ViewBinding binding,
      MyProfileDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Invoked on the main thread by the base class's onClick, once debouncing allows it.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
