/*
 * Passes each debounced click on the alarm toggle to SettingAlarmActivity.onToggleButtonClick. The
 * ButterKnife base class drops extra taps that arrive in quick succession before they reach the
 * activity.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingAlarmToggleClickListener2 extends DebouncingOnClickListener {
  final SettingAlarmActivity_ViewBinding binding;
  final SettingAlarmActivity activity;

  SettingAlarmToggleClickListener2(SettingAlarmActivity_ViewBinding binding,
      SettingAlarmActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  @Override
  public void doClick(View view) {
   this.activity.onToggleButtonClick(view);
  }
}
