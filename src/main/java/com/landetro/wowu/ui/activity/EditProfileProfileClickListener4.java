/*
 * Relays each click that passes Butter Knife's debounce check to
 * EditProfileActivity.onProfileClick, passing along the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileProfileClickListener4 extends DebouncingOnClickListener {
  final EditProfileActivity_ViewBinding binding;

  final EditProfileActivity activity;

  EditProfileProfileClickListener4(EditProfileActivity_ViewBinding binding,
      EditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Invoked on the main thread by the base class's onClick, once debouncing allows it.
   */
  @Override
  public void doClick(View view) {
    activity.onProfileClick(view);
  }
}
