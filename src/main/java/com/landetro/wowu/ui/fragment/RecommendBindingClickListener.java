/*
 * Debounced listener that forwards each accepted click to RecommendFragment.onViewClick, passing
 * along the clicked view unchanged.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendBindingClickListener extends DebouncingOnClickListener {
	final RecommendFragment_ViewBinding binding;
	final RecommendFragment fragment;

	RecommendBindingClickListener(RecommendFragment_ViewBinding binding, RecommendFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	/**
	 * DebouncingOnClickListener calls doClick only for clicks that are not filtered out as rapid
	 * repeats of an earlier one.
	 */
	@Override
	public void doClick(View view) {
		fragment.onViewClick(view);
	}
}
