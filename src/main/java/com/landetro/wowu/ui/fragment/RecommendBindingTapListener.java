/*
 * Debounced listener that forwards each accepted tap to RecommendFragment.onViewClick, passing
 * along the tapped view unchanged.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendBindingTapListener extends DebouncingOnClickListener {
	final RecommendFragment_ViewBinding binding;
	final RecommendFragment fragment;

	RecommendBindingTapListener(RecommendFragment_ViewBinding binding, RecommendFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	/**
	 * The base class filters out taps that come too soon after the previous one; only the
	 * remaining taps reach onViewClick.
	 */
	@Override
	public void doClick(View view) {
		fragment.onViewClick(view);
	}
}
