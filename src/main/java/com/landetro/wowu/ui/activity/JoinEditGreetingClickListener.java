/*
 * Routes clicks on a bound view to JoinEditProfileActivity.onGreetingClick with the clicked view;
 * because it extends ButterKnife's debouncing listener, a second click before the first one's
 * re-enable post is ignored.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinEditGreetingClickListener extends DebouncingOnClickListener {
  final JoinEditProfileActivity_ViewBinding binding;
  final JoinEditProfileActivity activity;

  JoinEditGreetingClickListener(
      JoinEditProfileActivity_ViewBinding binding,
      JoinEditProfileActivity activity
  ) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    this.activity.onGreetingClick(p0);
  }
}
