/*
 * Debounced click listener that passes each accepted click, with its view, to
 * RelationFragment.onRelationListButtonClick, ignoring rapid repeat clicks.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelationListButtonClickListener extends DebouncingOnClickListener
{
    final RelationFragment_ViewBinding binding;
    final RelationFragment fragment;

    RelationListButtonClickListener(RelationFragment_ViewBinding binding, RelationFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onRelationListButtonClick(view);
    }
}
