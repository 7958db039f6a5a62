/*
 * Presents premium membership information with parts of the title and subtitle highlighted, and
 * its store button opens the store's premium view. A RefreshReceiver built with this activity is
 * registered in onCreate for the view-refresh action and unregistered in onDestroy, so the two
 * calls stay paired.
 */
package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;

public class PremiumInfoActivity extends BaseActivity {
	@BindView(R.id.activity_premium_info_title) TextView mTitleView;
	@BindView(R.id.activity_premium_info_sub_title) TextView mSubTitleView;

	/**
	 * Created at field initialization with this activity; it is registered only between onCreate
	 * and onDestroy.
	 */
	private BroadcastReceiver receiver = new RefreshReceiver(this);

	/**
	 * Colors each idx row gold as a [start, end) range, which must fall within str.
	 */
	private SpannableString highlightText(String str, int[][] idx) {
		SpannableString spannableString = new SpannableString(str);
		for (int i = 0; i < idx.length; i++) {
			spannableString.setSpan(new ForegroundColorSpan(
							Color.parseColor("#b08f5a")), idx[i][0],
					idx[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannableString;
	}

	@OnClick({R.id.activity_premium_info_exit_button,
			R.id.activity_premium_info_store_button})
	public void onClick(View view) {
		if (view.getId() == R.id.activity_premium_info_exit_button) {
			finish();
		} else if (view.getId() == R.id.activity_premium_info_store_button) {
			Intent intent = new Intent(this, StoreActivity.class);
			intent.putExtra(StoreActivity.INTENT_KEY_VIEWTYPE,
					StoreActivity.INTENT_VALUE_VIEWTYPE_PREMIUM);
			startActivity(intent);

			// Finishing after starting StoreActivity keeps this screen off the back stack.
			finish();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_premium_info);

		ButterKnife.bind(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.landetro.wowu.ACTION_VIEW_REFRESH");
		registerReceiver(receiver, intentFilter);

		String title = getString(R.string.premium_info_1);
		// Highlights from the first occurrence of the all_free text to the end of the title. That
		// text must occur in the title, or the start would be -1.
		int[][] idx1 = {{title.indexOf(getString(R.string.all_free)), title.length()}};
		mTitleView.setText(highlightText(title, idx1));

		String subTitle = getString(R.string.premium_info_2);
		// Builds two ranges, one per phrase, each running from the phrase's first occurrence to
		// that index plus its length. For example, a phrase at index 4 of length 3 gives {4, 7}.
		int[][] idx2 = {
				{subTitle.indexOf(getString(R.string.benefit)),
						subTitle.indexOf(getString(R.string.benefit)) + getString(R.string.benefit).length()},
				{subTitle.indexOf(getString(R.string.premium_members)),
						subTitle.indexOf(getString(R.string.premium_members)) + getString(R.string.premium_members).length()}
		};
		mSubTitleView.setText(highlightText(subTitle, idx2));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
