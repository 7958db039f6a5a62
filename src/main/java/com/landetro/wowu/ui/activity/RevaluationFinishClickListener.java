/*
 * Forwards each click that passes Butter Knife's debounce check to
 * RevaluationActivity.onFinishClick, handing over the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RevaluationFinishClickListener extends DebouncingOnClickListener {
  final RevaluationActivity_ViewBinding binding;

  final RevaluationActivity activity;

  RevaluationFinishClickListener(RevaluationActivity_ViewBinding binding,
      RevaluationActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The base class calls this only for clicks it does not drop as rapid repeats.
   */
  @Override
  public void doClick(View view) {
    activity.onFinishClick(view);
  }
}
