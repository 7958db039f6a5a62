/*
 * Turns a debounced click on the join edit profile screen's interest control into a call to
 * onInterestClick; the clicked view is dropped, so the method takes no arguments.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinEditInterestClickListener extends DebouncingOnClickListener {
  final JoinEditProfileActivity_ViewBinding binding;

  final JoinEditProfileActivity activity;

  JoinEditInterestClickListener(JoinEditProfileActivity_ViewBinding binding, JoinEditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onInterestClick();
  }
}
