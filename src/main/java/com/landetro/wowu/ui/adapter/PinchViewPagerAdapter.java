/*
 * Pages through a list of asset paths with a fresh ViewPagerFragment for each one. As a
 * FragmentStatePagerAdapter, it may destroy off-screen pages and call getItem again to rebuild
 * them.
 */
package com.landetro.wowu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.landetro.wowu.ui.custom.pinchviewpager.ViewPagerFragment;

import java.util.ArrayList;

public class PinchViewPagerAdapter extends FragmentStatePagerAdapter
{
    private ArrayList<String> assetPaths = null;

    public PinchViewPagerAdapter(FragmentManager fm, ArrayList<String> assetPaths)
    {
        super(fm);
        this.assetPaths = assetPaths;
    }

    @Override
    public int getCount()
    {
        // The list must be non-null, and its size fixes the page count.
        return this.assetPaths.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        ViewPagerFragment viewPagerFragment = new ViewPagerFragment();
        viewPagerFragment.setAsset(this.assetPaths.get(position));
        return viewPagerFragment;
    }
}
