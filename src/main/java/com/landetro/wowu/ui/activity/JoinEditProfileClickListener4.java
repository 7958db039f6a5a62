/*
 * Forwards a debounced click on a join edit profile view to onProfileClick with the clicked view,
 * so one handler can serve several profile controls by their IDs.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinEditProfileClickListener4 extends DebouncingOnClickListener {
  final JoinEditProfileActivity_ViewBinding binding;

  final JoinEditProfileActivity activity;

  JoinEditProfileClickListener4(JoinEditProfileActivity_ViewBinding binding, JoinEditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onProfileClick(view);
  }
}
