/*
 * Debounced click handler for the main screen. It calls onNoticeClick without the view, since that
 * handler takes no argument, and the base class drops repeat taps.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainNoticeClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding mainBinding;
    final MainActivity mainActivity;

    MainNoticeClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.mainBinding = binding;
        this.mainActivity = activity;
    }

    public void doClick(View view) {
        this.mainActivity.onNoticeClick();
    }
}
