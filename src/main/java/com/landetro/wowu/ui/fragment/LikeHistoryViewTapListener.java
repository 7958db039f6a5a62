/*
 * Debounced listener, like the view click listener, that sends taps to
 * LikeHistoryFragment.onViewClick. A tap arriving before the previous debounced click is
 * re-enabled is ignored, so bursts reach the fragment once.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeHistoryViewTapListener extends DebouncingOnClickListener {
    final LikeHistoryFragment fragment;
    final LikeHistoryFragment_ViewBinding binding;

    LikeHistoryViewTapListener(LikeHistoryFragment_ViewBinding viewBinding, LikeHistoryFragment fragment) {
        this.binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {

        this.fragment.onViewClick(view);
    }
}
