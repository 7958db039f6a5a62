/*
 * Debounced click listener that passes each accepted title click on to MyFragment.onTitleClick,
 * along with the clicked view.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTitleClickListener extends DebouncingOnClickListener {
	final MyFragment_ViewBinding binding;
	final MyFragment fragment;

	MyTitleClickListener(MyFragment_ViewBinding binding, MyFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	/**
	 * DebouncingOnClickListener calls doClick only for clicks that are not filtered out as rapid
	 * repeats.
	 */
	@Override
	public void doClick(View view) {
		fragment.onTitleClick(view);
	}
}
