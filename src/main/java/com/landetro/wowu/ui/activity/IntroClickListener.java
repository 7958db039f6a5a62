/*
 * Relays debounced clicks on IntroActivity views to the activity's onClick, passing the clicked
 * view along so it can be told apart.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IntroClickListener extends DebouncingOnClickListener {
    final IntroActivity_ViewBinding binding;
    final IntroActivity activity;

    IntroClickListener(IntroActivity_ViewBinding binding, IntroActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The debouncing base class calls this only for clicks it accepts, never for quick repeats.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onClick(p0);
    }
}
