/*
 * Sends taps to the same onRecommendMoreButtonClick as MoreCurrentClickListener, so that handler
 * can tell the two buttons apart only by the view it is given.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreNearbyClickListener extends DebouncingOnClickListener {
  final RecommendFragment_ViewBinding binding;

  final RecommendFragment fragment;

  MoreNearbyClickListener(RecommendFragment_ViewBinding binding, RecommendFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onRecommendMoreButtonClick(view);
  }
}
