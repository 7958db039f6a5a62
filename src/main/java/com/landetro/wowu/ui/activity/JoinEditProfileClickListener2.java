/*
 * Debounced click listener that forwards each clicked view to
 * JoinEditProfileActivity.onProfileClick; the ButterKnife base class drops rapid repeat clicks.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinEditProfileClickListener2 extends DebouncingOnClickListener {
  final JoinEditProfileActivity_ViewBinding binding;
  final JoinEditProfileActivity activity;

  JoinEditProfileClickListener2(
    final JoinEditProfileActivity_ViewBinding binding,
    final JoinEditProfileActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(final View view) {
    activity.onProfileClick(view);
  }
}
