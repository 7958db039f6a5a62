/*
 * Sends clicks on its bound view, after Butter Knife's debouncing drops quick repeats, to
 * RevaluationActivity.onPhotoClick with that view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RevaluationPhotoClickListener2 extends DebouncingOnClickListener {
  final RevaluationActivity_ViewBinding binding;

  final RevaluationActivity activity;

  RevaluationPhotoClickListener2(RevaluationActivity_ViewBinding binding,
      RevaluationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Click callbacks arrive on the main thread, so the handler may update views directly.
   */
  @Override
  public void doClick(View view) {
    activity.onPhotoClick(view);
  }
}
