/*
 * Debounced click listener that forwards each accepted click to StoreActivity.onCloverClick, the
 * same handler StoreActivity_ViewBinding wires to the special and six gold layouts.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreCloverClickListener2 extends DebouncingOnClickListener
{
    final StoreActivity_ViewBinding binding;
    final StoreActivity activity;

    StoreCloverClickListener2(StoreActivity_ViewBinding binding, StoreActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v)
    {
        activity.onCloverClick(v);
    }
}
