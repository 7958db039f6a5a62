/*
 * Forwards a debounced click from its bound view to EditProfileActivity.onProfileClick, handing
 * over the view that was clicked.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileProfileClickListener3 extends DebouncingOnClickListener {
  final EditProfileActivity_ViewBinding binding;

  final EditProfileActivity activity;

  EditProfileProfileClickListener3(EditProfileActivity_ViewBinding binding,
      EditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The base class calls this only for clicks it does not drop as rapid repeats.
   */
  @Override
  public void doClick(View view) {
    activity.onProfileClick(view);
  }
}
