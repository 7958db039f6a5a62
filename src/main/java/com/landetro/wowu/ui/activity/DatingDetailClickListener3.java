/*
 * Forwards debounced clicks on a bound view to DatingDetailActivity.onViewClick; ButterKnife's
 * debouncing base drops a repeat click that arrives before the previous one's re-enable post runs.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailClickListener3 extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;
  final DatingDetailActivity activity;

  DatingDetailClickListener3(
      DatingDetailActivity_ViewBinding binding,
      DatingDetailActivity activity
  ) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    this.activity.onViewClick(p0);
  }
}
