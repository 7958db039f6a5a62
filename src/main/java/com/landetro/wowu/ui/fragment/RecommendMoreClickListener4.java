/*
 * Forwards taps on the recommend "more" button to the fragment; ButterKnife's debouncing base
 * ignores a second tap that arrives before its pending reset has run.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendMoreClickListener4 extends DebouncingOnClickListener {
    private final RecommendFragment_ViewBinding recommendFragmentBinding;
    private final RecommendFragment recommendFragment;

    RecommendMoreClickListener4(RecommendFragment_ViewBinding recommendFragmentBinding, RecommendFragment recommendFragment) {
        this.recommendFragmentBinding = recommendFragmentBinding;
        this.recommendFragment = recommendFragment;
    }

    @Override
    public void doClick(View view) {
        recommendFragment.onRecommendMoreButtonClick(view);
    }
}
