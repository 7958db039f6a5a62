/*
 * Debounced listener that forwards each accepted press to RecommendFragment.onViewClick, passing
 * along the pressed view unchanged.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendBindingPressListener extends DebouncingOnClickListener {
	final RecommendFragment_ViewBinding binding;
	final RecommendFragment fragment;

	RecommendBindingPressListener(RecommendFragment_ViewBinding binding, RecommendFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	/**
	 * Presses that follow too quickly after a previous one are filtered out by the base class
	 * before reaching this method.
	 */
	@Override
	public void doClick(View view) {
		fragment.onViewClick(view);
	}
}
