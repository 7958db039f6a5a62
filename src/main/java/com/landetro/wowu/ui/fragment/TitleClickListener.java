/*
 * Debounced click listener made by the RelationFragment_ViewBinding for the title. Unlike the
 * other binding listeners, it forwards to RelationFragment.onTitleClick instead of onViewClick.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TitleClickListener extends DebouncingOnClickListener {
    final RelationFragment_ViewBinding binding;
    final RelationFragment relationFragment;

    TitleClickListener(RelationFragment_ViewBinding binding, RelationFragment relationFragment) {
        this.binding = binding;
        this.relationFragment = relationFragment;
    }

    @Override
    public void doClick(View view) {
        // Repeat taps inside ButterKnife's debounce window never reach this call.
        relationFragment.onTitleClick(view);
    }
}
