/*
 * Debounced click listener that forwards each accepted click, with its view, to
 * RelationFragment.onViewClick, ignoring rapid repeat clicks.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelationViewClickListener2 extends DebouncingOnClickListener
{
    final RelationFragment_ViewBinding binding;
    final RelationFragment fragment;

    RelationViewClickListener2(RelationFragment_ViewBinding binding, RelationFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onViewClick(view);
    }
}
