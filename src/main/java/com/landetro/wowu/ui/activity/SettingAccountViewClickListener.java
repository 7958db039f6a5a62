/*
 * Sends debounced clicks to SettingAccountActivity.onClick, the same handler
 * SettingAccountClickListener2 uses. ButterKnife's base class filters out rapid repeats first.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingAccountViewClickListener extends DebouncingOnClickListener {
    final SettingAccountActivity_ViewBinding binding;
    final SettingAccountActivity activity;

    SettingAccountViewClickListener(SettingAccountActivity_ViewBinding binding, SettingAccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
