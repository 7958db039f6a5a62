/*
 * Forwards a debounced click from the premium discount screen to the activity's shared onClick,
 * which receives the clicked view to tell the buttons apart.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PremiumDiscountClickListener extends DebouncingOnClickListener {
  final PremiumDiscountActivity_ViewBinding binding;
  final PremiumDiscountActivity activity;

  PremiumDiscountClickListener(PremiumDiscountActivity_ViewBinding binding, PremiumDiscountActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
