/*
 * Sends debounced clicks on a dating detail view to the activity's onViewClick with the clicked
 * view, so ButterKnife drops a quick repeat tap.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailViewClickListener3 extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;

  final DatingDetailActivity activity;

  DatingDetailViewClickListener3(DatingDetailActivity_ViewBinding binding, DatingDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
