/*
 * Passes each click that Butter Knife's debouncing base class lets through to
 * LastRecommendListActivity.onViewClick, with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LastRecommendViewClickListener extends DebouncingOnClickListener {
  final LastRecommendListActivity_ViewBinding binding;

  final LastRecommendListActivity activity;

  LastRecommendViewClickListener(LastRecommendListActivity_ViewBinding binding,
      LastRecommendListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Android calls this on the main thread, once debouncing allows it.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
