/*
 * Debounced click listener that calls RecommendFragment.onRecommendMoreButtonClick with the
 * clicked view. Clicks arriving before the previous debounced click is re-enabled are dropped, so
 * quick repeats act only once.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendMoreClickListener2 extends DebouncingOnClickListener {
    final RecommendFragment_ViewBinding binding;
    final RecommendFragment fragment;

    RecommendMoreClickListener2(RecommendFragment_ViewBinding viewBinding, RecommendFragment fragment) {
        this.binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onRecommendMoreButtonClick(view);
    }
}
