/*
 * Debounced click listener that forwards each accepted click to the dating detail activity's
 * onViewClick; the view binding it holds is stored but never read here.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailClickListener extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;
  final DatingDetailActivity activity;
  DatingDetailClickListener(DatingDetailActivity_ViewBinding binding, DatingDetailActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClick(view);
  }
}
