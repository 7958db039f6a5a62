/*
 * Forwards a debounced click from its bound view to MyProfileDetailActivity.onViewClick, handing
 * over the view that was clicked.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyProfileViewClickListener3 extends DebouncingOnClickListener {
  final MyProfileDetailActivity_ViewBinding binding;

  final MyProfileDetailActivity activity;

  MyProfileViewClickListener3(MyProfileDetailActivity_ViewBinding binding,
      MyProfileDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The base class calls this only for clicks it does not drop as rapid repeats.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
