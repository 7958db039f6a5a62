/*
 * Forwards taps to RecommendFragment.onRecommendMoreButtonClick with the tapped view.
 * DebouncingOnClickListener drops further taps until the main thread has finished handling this
 * one.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreCurrentClickListener extends DebouncingOnClickListener {
  final RecommendFragment_ViewBinding binding;

  final RecommendFragment fragment;

  MoreCurrentClickListener(RecommendFragment_ViewBinding binding, RecommendFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onRecommendMoreButtonClick(view);
  }
}
