/*
 * Hands each debounced click on a toggle text straight to the report screen's onToggleTextClick,
 * passing along the view that was clicked.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportToggleClickListener extends DebouncingOnClickListener
{
    final ReportActivity_ViewBinding binding;
    final ReportActivity activity;

    ReportToggleClickListener(ReportActivity_ViewBinding binding, ReportActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener calls this in place of onClick, dropping clicks that come too
     * close together.
     */
    @Override
    public void doClick(View v)
    {
        activity.onToggleTextClick(v);
    }
}
