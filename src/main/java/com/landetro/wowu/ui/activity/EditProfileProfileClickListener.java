/*
 * Passes each click that Butter Knife's debouncing base class lets through to
 * EditProfileActivity.onProfileClick, with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileProfileClickListener extends DebouncingOnClickListener {
  final EditProfileActivity_ViewBinding binding;

  final EditProfileActivity activity;

  EditProfileProfileClickListener(EditProfileActivity_ViewBinding binding,
      EditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Android calls click handlers on the main thread, so onProfileClick may touch views directly.
   */
  @Override
  public void doClick(View view) {
    activity.onProfileClick(view);
  }
}
