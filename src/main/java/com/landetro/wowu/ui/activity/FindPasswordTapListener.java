/*
 * Debounced click handler holding the view binding and its activity. Each accepted click passes
 * the clicked view to the find-password activity's onClick, and rapid repeats are dropped by the
 * base class.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordTapListener extends DebouncingOnClickListener {
    final FindPasswordActivity_ViewBinding findPasswordBinding;
    final FindPasswordActivity findPasswordActivity;

    FindPasswordTapListener(FindPasswordActivity_ViewBinding binding, FindPasswordActivity activity) {
        this.findPasswordBinding = binding;
        this.findPasswordActivity = activity;
    }

    public void doClick(View view) {
        this.findPasswordActivity.onClick(view);
    }
}
