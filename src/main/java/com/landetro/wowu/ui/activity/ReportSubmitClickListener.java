/*
 * Calls the report activity's onReportClick on a debounced click of the submit control; the
 * clicked view is not passed on, so the method takes no arguments.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportSubmitClickListener extends DebouncingOnClickListener {
  final ReportActivity_ViewBinding binding;

  final ReportActivity activity;

  ReportSubmitClickListener(ReportActivity_ViewBinding binding, ReportActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onReportClick();
  }
}
