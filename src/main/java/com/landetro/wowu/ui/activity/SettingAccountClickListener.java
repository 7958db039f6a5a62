/*
 * Forwards a debounced click to SettingAccountActivity.onClick, passing the tapped view so the
 * activity's handler can tell which view was pressed.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingAccountClickListener extends DebouncingOnClickListener {

    final SettingAccountActivity_ViewBinding binding;
    final SettingAccountActivity activity;

    SettingAccountClickListener(SettingAccountActivity_ViewBinding binding, SettingAccountActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops quick repeat taps before this call.
        activity.onClick(view);
    }

}
