/*
 * Debounced listener that also routes a click to SettingAlarmActivity.onToggleButtonClick with the
 * tapped view, ignoring repeat clicks until the current one is handled.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingAlarmTapListener extends DebouncingOnClickListener {

    final SettingAlarmActivity_ViewBinding binding;

    final SettingAlarmActivity activity;

    SettingAlarmTapListener(SettingAlarmActivity_ViewBinding binding, SettingAlarmActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onToggleButtonClick(view);
    }
}
