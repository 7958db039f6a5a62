/*
 * Click listener built with the RelationFragment_ViewBinding that passes each click to
 * RelationFragment.onViewClick. ButterKnife's DebouncingOnClickListener drops repeat taps that
 * arrive before its debounce resets.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelationSearchLayout1ClickListener extends DebouncingOnClickListener {
    final RelationFragment_ViewBinding binding;
    final RelationFragment relationFragment;

    RelationSearchLayout1ClickListener(RelationFragment_ViewBinding binding, RelationFragment relationFragment) {
        this.binding = binding;
        this.relationFragment = relationFragment;
    }

    @Override
    public void doClick(View view) {
        // The fragment's onViewClick receives the clicked view and tells apart the views that
        // share this handler.
        relationFragment.onViewClick(view);
    }
}
