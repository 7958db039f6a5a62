/*
 * Turns a debounced click on the join edit profile screen's ideal date control into a call to
 * onIdealDateClick; the clicked view is not passed on, so that method cannot tell sources apart.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinEditIdealDateClickListener extends DebouncingOnClickListener {
  final JoinEditProfileActivity_ViewBinding binding;

  final JoinEditProfileActivity activity;

  JoinEditIdealDateClickListener(JoinEditProfileActivity_ViewBinding binding, JoinEditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onIdealDateClick();
  }
}
