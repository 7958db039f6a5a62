/*
 * Relays each debounced click on its bound view to RevaluationActivity.onPhotoClick, passing along
 * the view that was clicked.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RevaluationPhotoClickListener22 extends DebouncingOnClickListener {
  final RevaluationActivity_ViewBinding binding;

  final RevaluationActivity activity;

  RevaluationPhotoClickListener22(RevaluationActivity_ViewBinding binding,
      RevaluationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Repeat clicks inside the debounce window never reach this method; the base class drops them
   * first.
   */
  @Override
  public void doClick(View view) {
    activity.onPhotoClick(view);
  }
}
