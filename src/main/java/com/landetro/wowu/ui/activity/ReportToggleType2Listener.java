/*
 * Forwards debounced clicks to ReportActivity.onToggleTextClick with the clicked view, which the
 * activity looks up in its label list to find the toggle.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportToggleType2Listener extends DebouncingOnClickListener {
    final ReportActivity_ViewBinding binding;
    final ReportActivity target;

    ReportToggleType2Listener(ReportActivity_ViewBinding binding, ReportActivity reportActivity) {
        this.binding = binding;
        this.target = reportActivity;
    }

    @Override
    public void doClick(View view) {
        // The binder attaches this listener to the second reason label.
        this.target.onToggleTextClick(view);
    }
}
