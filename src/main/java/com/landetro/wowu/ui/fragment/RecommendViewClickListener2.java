/*
 * Click listener for RecommendFragment views that uses ButterKnife's debouncing base and forwards
 * each accepted click, with its view, to the fragment's onViewClick.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendViewClickListener2 extends DebouncingOnClickListener {
    final RecommendFragment_ViewBinding binding;
  final RecommendFragment fragment;

    RecommendViewClickListener2(RecommendFragment_ViewBinding binding, RecommendFragment fragment )
    {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onViewClick( view );
    }
}
