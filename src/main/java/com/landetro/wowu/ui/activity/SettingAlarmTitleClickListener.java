/*
 * Forwards taps on the alarm screen's bound title view to SettingAlarmActivity.onTitleClick.
 * ButterKnife's debouncing base class ignores further taps until its re-enable has run.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingAlarmTitleClickListener extends DebouncingOnClickListener {
    final SettingAlarmActivity_ViewBinding binding;
    final SettingAlarmActivity activity;

    SettingAlarmTitleClickListener(SettingAlarmActivity_ViewBinding binding, SettingAlarmActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is handed on as is.
        activity.onTitleClick(view);
    }
}
