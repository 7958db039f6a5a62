/*
 * Passes debounced clicks on the filter screen's title bar to the activity's onTitleClick, giving
 * it the clicked view so the title controls can be told apart.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterTitleClickListener extends DebouncingOnClickListener {
  final FilterActivity_ViewBinding binding;

  final FilterActivity activity;

  FilterTitleClickListener(FilterActivity_ViewBinding binding, FilterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onTitleClick(view);
  }
}
