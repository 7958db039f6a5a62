/*
 * Passes each title click that Butter Knife's debouncing base class lets through to
 * EditProfileActivity.onTitleClick, with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileTitleClickListener extends DebouncingOnClickListener {
  final EditProfileActivity_ViewBinding binding;

  final EditProfileActivity activity;

  EditProfileTitleClickListener(EditProfileActivity_ViewBinding binding,
      EditProfileActivity activity) {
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
