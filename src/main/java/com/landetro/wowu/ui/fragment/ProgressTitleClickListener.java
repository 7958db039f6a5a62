/*
 * Debounced click listener that forwards each accepted click on a view to
 * ProgressFragment.onTitleClick, ignoring rapid repeat clicks.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProgressTitleClickListener extends DebouncingOnClickListener
{
    final ProgressFragment_ViewBinding binding;
    final ProgressFragment fragment;

    ProgressTitleClickListener(ProgressFragment_ViewBinding binding, ProgressFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onTitleClick(view);
    }
}
