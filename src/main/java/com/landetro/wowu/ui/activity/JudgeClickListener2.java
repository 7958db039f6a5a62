/*
 * Relays debounced clicks on JudgeActivity views to the shared onClick, handing on the tapped view
 * unchanged.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JudgeClickListener2 extends DebouncingOnClickListener {
    final JudgeActivity_ViewBinding binding;
    final JudgeActivity activity;

    JudgeClickListener2(JudgeActivity_ViewBinding binding, JudgeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The debouncing base class has already dropped quick repeat taps, so each call here is one
     * accepted click.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onClick(p0);
    }
}
