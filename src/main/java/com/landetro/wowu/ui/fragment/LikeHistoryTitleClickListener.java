/*
 * Debounced click listener that forwards title clicks to LikeHistoryFragment.onTitleClick. A click
 * arriving before the previous debounced click has been re-enabled is dropped, so fast repeats
 * reach the fragment once.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeHistoryTitleClickListener extends DebouncingOnClickListener {
    final LikeHistoryFragment fragment;
    final LikeHistoryFragment_ViewBinding binding;

    LikeHistoryTitleClickListener(LikeHistoryFragment_ViewBinding viewBinding, LikeHistoryFragment fragment) {
        this.binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {

        this.fragment.onTitleClick(view);
    }
}
