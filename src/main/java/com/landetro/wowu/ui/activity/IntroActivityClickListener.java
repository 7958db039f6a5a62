/*
 * Forwards each click that Butter Knife's debouncing base class lets through to
 * IntroActivity.onClick, with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IntroActivityClickListener extends DebouncingOnClickListener {
  final IntroActivity_ViewBinding binding;

  final IntroActivity activity;

  IntroActivityClickListener(IntroActivity_ViewBinding binding, IntroActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
