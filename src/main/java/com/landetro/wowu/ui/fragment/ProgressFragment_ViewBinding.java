/*
 * Binder for ProgressFragment's views. The constructor looks up each required view in the source
 * layout, assigns it to the fragment's fields and attaches a ProgressTitleClickListener to the
 * store button. unbind nulls those fields, detaches the listener and drops the target, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableListView;

public class ProgressFragment_ViewBinding implements Unbinder {
	private ProgressFragment target;

	/**
	 * The store button is kept here so unbind can still detach its click listener after the
	 * fragment's field has been nulled.
	 */
	private View storeButtonView;

	@UiThread
	public ProgressFragment_ViewBinding(final ProgressFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the view is missing or has the wrong type, and the
		// quoted field description appears in that error.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.main_title_store_button, "field 'mTitleStoreButton' and method 'onTitleClick'");
		target.mTitleStoreButton = Utils.castView(view, R.id.main_title_store_button, "field 'mTitleStoreButton'", ImageView.class);
		storeButtonView = view;
		view.setOnClickListener(new ProgressTitleClickListener(this, target));
		target.mTitleCoinCrown = Utils.findRequiredViewAsType(source, R.id.main_title_coin_crown, "field 'mTitleCoinCrown'", ImageView.class);
		target.mTitleCoinText = Utils.findRequiredViewAsType(source, R.id.main_title_coin_text, "field 'mTitleCoinText'", TextView.class);
		target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.frag_progress_expandablelistview, "field 'mExpandableListView'", SwipeMenuExpandableListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		final ProgressFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first means a repeated unbind fails at the null check above.
		this.target = null;

		target.mTitle = null;
		target.mTitleStoreButton = null;
		target.mTitleCoinCrown = null;
		target.mTitleCoinText = null;
		target.mExpandableListView = null;

		// The listener is detached from the stored view because target.mTitleStoreButton has
		// already been nulled above.
		storeButtonView.setOnClickListener(null);
		storeButtonView = null;
	}
}
