/*
 * Passes debounced clicks from a bound view to PremiumInfoActivity.onClick, handing over the
 * clicked view unchanged; ButterKnife's base class drops quick repeat clicks.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PremiumInfoClickListener2 extends DebouncingOnClickListener {
  final PremiumInfoActivity_ViewBinding binding;
  final PremiumInfoActivity activity;

  PremiumInfoClickListener2(
      PremiumInfoActivity_ViewBinding binding,
      PremiumInfoActivity activity
  ) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    this.activity.onClick(p0);
  }
}
