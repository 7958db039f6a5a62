/*
 * Debounced click listener from the RelationFragment_ViewBinding that hands each accepted click to
 * RelationFragment.onViewClick. ButterKnife drops rapid repeat taps before doClick runs.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelationViewClickListener extends DebouncingOnClickListener {
    final RelationFragment_ViewBinding binding;
    final RelationFragment relationFragment;

    RelationViewClickListener(RelationFragment_ViewBinding binding, RelationFragment relationFragment) {
        this.binding = binding;
        this.relationFragment = relationFragment;
    }

    @Override
    public void doClick(View view) {
        // Several listeners share onViewClick, which uses the view argument to choose its action.
        relationFragment.onViewClick(view);
    }
}
