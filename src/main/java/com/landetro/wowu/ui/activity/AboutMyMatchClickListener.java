/*
 * Routes a click, once the butterknife base class has debounced it, to the edit-profile activity's
 * onAboutMyMatchClick handler, passing along the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutMyMatchClickListener extends DebouncingOnClickListener {
  final JoinEditProfileActivity_ViewBinding binding;
  final JoinEditProfileActivity activity;
  AboutMyMatchClickListener(JoinEditProfileActivity_ViewBinding binding, JoinEditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
      activity.onAboutMyMatchClick(view);
  }
}
