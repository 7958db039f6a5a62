/*
 * Forwards each clicked view to the profile click method of JoinEditProfileActivity.
 * DebouncingOnClickListener drops clicks that arrive in quick succession.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinEditProfileClickListener3 extends DebouncingOnClickListener {
  final JoinEditProfileActivity_ViewBinding binding;
  final JoinEditProfileActivity activity;

  JoinEditProfileClickListener3(JoinEditProfileActivity_ViewBinding binding, JoinEditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onProfileClick(view);
  }
}
