/*
 * Routes debounced clicks on a bound filter screen view to the activity's onClick, passing the
 * view so it can branch on which control was hit.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterClickListener extends DebouncingOnClickListener {
  final FilterActivity_ViewBinding binding;

  final FilterActivity activity;

  FilterClickListener(FilterActivity_ViewBinding binding, FilterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
