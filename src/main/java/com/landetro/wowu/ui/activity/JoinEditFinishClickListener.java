/*
 * A debounced click listener for the join profile edit screen's bottom button. Each accepted tap
 * calls JoinEditProfileActivity.onFinishClick, which takes no view argument.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinEditFinishClickListener extends DebouncingOnClickListener {
  final JoinEditProfileActivity_ViewBinding binding;

  final JoinEditProfileActivity activity;

  JoinEditFinishClickListener(JoinEditProfileActivity_ViewBinding binding,
                              JoinEditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onFinishClick();
  }
}
