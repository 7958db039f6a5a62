/*
 * Passes each title click that Butter Knife's debouncing base class lets through to
 * BlockingListActivity.onTitleClick, together with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlockingTitleClickListener extends DebouncingOnClickListener {
  final BlockingListActivity_ViewBinding binding;

  final BlockingListActivity activity;

  BlockingTitleClickListener(BlockingListActivity_ViewBinding binding,
      BlockingListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onTitleClick(view);
  }
}
