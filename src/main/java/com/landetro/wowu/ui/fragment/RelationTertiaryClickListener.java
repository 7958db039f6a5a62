/*
 * Debounced click listener created with the RelationFragment_ViewBinding that routes clicks to
 * RelationFragment.onViewClick. ButterKnife's DebouncingOnClickListener ignores taps arriving
 * before its debounce resets.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelationTertiaryClickListener extends DebouncingOnClickListener {
    final RelationFragment_ViewBinding binding;
    final RelationFragment relationFragment;

    RelationTertiaryClickListener(RelationFragment_ViewBinding binding, RelationFragment relationFragment) {
        this.binding = binding;
        this.relationFragment = relationFragment;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed through unchanged, so onViewClick can branch on which view
        // fired.
        relationFragment.onViewClick(view);
    }
}
