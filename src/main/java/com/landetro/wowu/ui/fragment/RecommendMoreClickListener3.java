/*
 * A debounced click listener that forwards each click to
 * RecommendFragment.onRecommendMoreButtonClick. It holds both the binding and the fragment, but
 * only calls the fragment.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendMoreClickListener3 extends DebouncingOnClickListener {
  final RecommendFragment_ViewBinding binding;
  final RecommendFragment fragment;

  RecommendMoreClickListener3(RecommendFragment_ViewBinding binding, RecommendFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onRecommendMoreButtonClick(view);
  }
}
