/*
 * Routes clicks on a bound view to FilterActivity.onPhotoClick, passing the clicked view through;
 * the ButterKnife debouncing base filters rapid repeat clicks first.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterPhotoClickListener extends DebouncingOnClickListener {
  final FilterActivity_ViewBinding binding;
  final FilterActivity activity;

  FilterPhotoClickListener(
      FilterActivity_ViewBinding binding,
      FilterActivity activity
  ) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    this.activity.onPhotoClick(p0);
  }
}
