/*
 * Forwards each click that Butter Knife's debouncing base class lets through to
 * ViewPagerActivity.onClick, with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewPagerClickListener extends DebouncingOnClickListener {
  final ViewPagerActivity_ViewBinding binding;

  final ViewPagerActivity activity;

  ViewPagerClickListener(ViewPagerActivity_ViewBinding binding, ViewPagerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
