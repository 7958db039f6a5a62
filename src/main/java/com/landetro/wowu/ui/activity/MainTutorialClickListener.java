/*
 * Sends debounced taps on a MainActivity tutorial view to onTutorialClick, which takes no
 * arguments, so the clicked view is not passed on.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainTutorialClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainTutorialClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The view argument is dropped because onTutorialClick needs no view, and only debounced
     * clicks reach this method.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onTutorialClick();
    }
}
