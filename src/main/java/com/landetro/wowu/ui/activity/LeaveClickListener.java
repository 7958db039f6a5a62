/*
 * Forwards a debounced click to LeaveReasonActivity.onLeaveClick; unlike the other listeners here,
 * it passes no view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeaveClickListener extends DebouncingOnClickListener {
  final LeaveReasonActivity_ViewBinding binding;

  final LeaveReasonActivity activity;

  LeaveClickListener(LeaveReasonActivity_ViewBinding binding, LeaveReasonActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onLeaveClick();
  }
}
