/*
 * Passes each title click that Butter Knife's debouncing base class lets through to
 * LeaveReasonActivity.onTitleClick, with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeaveReasonTitleClickListener extends DebouncingOnClickListener {
  final LeaveReasonActivity_ViewBinding binding;

  final LeaveReasonActivity activity;

  LeaveReasonTitleClickListener(LeaveReasonActivity_ViewBinding binding,
      LeaveReasonActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Runs on the main thread, as Android click callbacks do.
   */
  @Override
  public void doClick(View view) {
    activity.onTitleClick(view);
  }
}
