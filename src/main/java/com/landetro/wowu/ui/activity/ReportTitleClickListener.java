/*
 * Passes debounced clicks on the report screen's title bar to onTitleClick, giving it the clicked
 * view so the title controls can be told apart.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportTitleClickListener extends DebouncingOnClickListener {
  final ReportActivity_ViewBinding binding;

  final ReportActivity activity;

  ReportTitleClickListener(ReportActivity_ViewBinding binding, ReportActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onTitleClick(view);
  }
}
