/*
 * Supplies the discover pager's three fragments, choosing each by position.
 */
package com.landetro.wowu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landetro.wowu.ui.fragment.SearchFragment;
import com.landetro.wowu.ui.fragment.SearchMyStyleFragment;
import com.landetro.wowu.ui.fragment.SearchSearchFragment;
import com.landetro.wowu.ui.fragment.SearchVisitorsFragment;

/**
 * The three discover pages, at the positions SearchFragment's MENU_ constants name.
 */
public class DiscoverPagerAdapter extends FragmentPagerAdapter {

	public DiscoverPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case SearchFragment.MENU_VISITOR:
				return new SearchVisitorsFragment();
			case SearchFragment.MENU_MY_STYLE:
				return new SearchMyStyleFragment();
			// Any position other than MENU_VISITOR or MENU_MY_STYLE gets the search page.
			default:
				return new SearchSearchFragment();
		}
	}

	@Override
	public int getCount() {
		// Three pages, so the pager asks only for positions 0 to 2.
		return 3;
	}
}
