/*
 * Forwards a click on the bound view to RecommendFragment.onRecommendMoreButtonClick.
 * DebouncingOnClickListener drops repeat clicks that arrive before it re-enables.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendMoreClickListener extends DebouncingOnClickListener
{
    RecommendMoreClickListener(RecommendFragment_ViewBinding binding, RecommendFragment fragment)
    {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }

    final RecommendFragment_ViewBinding binding;
    final RecommendFragment fragment;

    @Override
    public void doClick(View view)
    {
        fragment.onRecommendMoreButtonClick(view);
    }
}
