/*
 * Forwards debounced clicks on FindPasswordActivity views to the activity's shared onClick,
 * passing along the clicked view so the activity can tell which one fired.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordClickListener2 extends DebouncingOnClickListener {
    final FindPasswordActivity_ViewBinding binding;
    final FindPasswordActivity activity;

    FindPasswordClickListener2(FindPasswordActivity_ViewBinding binding, FindPasswordActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Repeated quick taps are absorbed by the base class, so the activity's onClick sees each
     * accepted tap once.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onClick(p0);
    }
}
