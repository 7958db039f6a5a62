/*
 * Sends a debounced click from the dating detail screen to DatingDetailActivity.onViewClick with
 * the tapped view, so that one handler can branch on which view fired.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailViewClickListener extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;
  final DatingDetailActivity activity;

  DatingDetailViewClickListener(DatingDetailActivity_ViewBinding binding, DatingDetailActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
