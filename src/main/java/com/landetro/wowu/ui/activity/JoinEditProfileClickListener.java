/*
 * Forwards a debounced tap on the profile-edit screen to JoinEditProfileActivity.onProfileClick,
 * passing the tapped view so that method can branch on its id.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinEditProfileClickListener extends DebouncingOnClickListener {
  final JoinEditProfileActivity_ViewBinding binding;
  final JoinEditProfileActivity activity;

  JoinEditProfileClickListener(JoinEditProfileActivity_ViewBinding binding, JoinEditProfileActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onProfileClick(view);
  }
}
