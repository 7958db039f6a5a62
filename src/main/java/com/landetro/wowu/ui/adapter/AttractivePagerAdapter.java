/*
 * Supplies the two pages of the attractive ratings pager, one fragment per position.
 */
package com.landetro.wowu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landetro.wowu.ui.fragment.AttractiveFragment;
import com.landetro.wowu.ui.fragment.AttractiveGiveFragment;
import com.landetro.wowu.ui.fragment.AttractiveReceiveFragment;

/**
 * The given ratings at AttractiveFragment.MENU_GIVE, the received ones at MENU_RECEIVE.
 */
public class AttractivePagerAdapter extends FragmentPagerAdapter {

	public AttractivePagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == AttractiveFragment.MENU_GIVE) {
			// FragmentPagerAdapter calls getItem only when it holds no fragment for that position
			// yet.
			return new AttractiveGiveFragment();
		}
		// Every other position, not only MENU_RECEIVE, gets a receive fragment.
		return new AttractiveReceiveFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
