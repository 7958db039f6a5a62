/*
 * Hands debounced clicks on a filter screen view to the activity's onClick, with the clicked view,
 * so a rapid double tap calls it once.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterOnClickListener extends DebouncingOnClickListener {
  final FilterActivity_ViewBinding binding;

  final FilterActivity activity;

  FilterOnClickListener(FilterActivity_ViewBinding binding, FilterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
