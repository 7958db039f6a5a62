/*
 * Debounced click listener that routes clicks to RecommendFragment.onRecommendMoreButtonClick. A
 * click arriving before the previous debounced click is re-enabled is discarded, so repeated
 * presses act once.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendMoreActionListener extends DebouncingOnClickListener {
    RecommendMoreActionListener(RecommendFragment_ViewBinding viewBinding, RecommendFragment fragment) {
        this.binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {

        this.fragment.onRecommendMoreButtonClick(view);
    }

    final RecommendFragment fragment;
    final RecommendFragment_ViewBinding binding;
}
