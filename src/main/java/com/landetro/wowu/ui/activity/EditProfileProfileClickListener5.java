/*
 * Hands each debounced click on its bound view to EditProfileActivity.onProfileClick, together
 * with that view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileProfileClickListener5 extends DebouncingOnClickListener {
  final EditProfileActivity_ViewBinding binding;

  final EditProfileActivity activity;

  EditProfileProfileClickListener5(EditProfileActivity_ViewBinding binding,
      EditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Repeat clicks inside the debounce window never reach this method; the base class drops them
   * first.
   */
  @Override
  public void doClick(View view) {
    activity.onProfileClick(view);
  }
}
