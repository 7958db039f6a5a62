/*
 * Debounced click handler that forwards the clicked view to the report activity's
 * onToggleTextClick. The base class drops repeat taps within its debounce window.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportToggleClickListener3 extends DebouncingOnClickListener {
    final ReportActivity_ViewBinding reportBinding;
    final ReportActivity reportActivity;

    ReportToggleClickListener3(ReportActivity_ViewBinding binding, ReportActivity activity) {
        this.reportBinding = binding;
        this.reportActivity = activity;
    }

    public void doClick(View view) {
        this.reportActivity.onToggleTextClick(view);
    }
}
