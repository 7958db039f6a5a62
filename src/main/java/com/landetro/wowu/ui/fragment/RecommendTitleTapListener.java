/*
 * Debounced tap listener that hands title taps to RecommendFragment.onTitleClick. Taps arriving
 * before the previous debounced click is re-enabled are ignored, so quick double taps act once.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendTitleTapListener extends DebouncingOnClickListener {
    final RecommendFragment fragment;
    final RecommendFragment_ViewBinding binding;

    RecommendTitleTapListener(RecommendFragment_ViewBinding viewBinding, RecommendFragment fragment) {
        this.binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {

        this.fragment.onTitleClick(view);
    }
}
