/*
 * Passes each click on PremiumInfoActivity's bound views to the activity's onClick method.
 * DebouncingOnClickListener drops repeated clicks that arrive too quickly.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PremiumInfoClickListener extends DebouncingOnClickListener {
  final PremiumInfoActivity_ViewBinding binding;
  final PremiumInfoActivity activity;

  PremiumInfoClickListener(PremiumInfoActivity_ViewBinding binding, PremiumInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
