/*
 * Debounced handler that hands clicks to RecommendFragment.onRecommendMoreButtonClick. Any click
 * arriving before the previous debounced click is re-enabled is skipped, so rapid presses reach
 * the fragment once.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendMoreClickHandler extends DebouncingOnClickListener {
    final RecommendFragment fragment;
    final RecommendFragment_ViewBinding binding;

    RecommendMoreClickHandler(RecommendFragment_ViewBinding viewBinding, RecommendFragment fragment) {
        this.binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onRecommendMoreButtonClick(view);
    }
}
