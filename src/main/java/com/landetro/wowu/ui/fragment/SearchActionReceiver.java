/*
 * Broadcast receiver for a SearchFragment that reacts to push message and update broadcasts while
 * the fragment is added. A recommend-refresh push clears the activity's search data when the
 * visitor or my-style tab is selected. A send push clears it on any tab except the search tab. An
 * update of the wow type marks the given position through markWowByTab.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.ui.activity.MainActivity;

class SearchActionReceiver extends BroadcastReceiver
{
    final SearchFragment searchFragment;

    SearchActionReceiver(SearchFragment fragment)
    {
        this.searchFragment = fragment;
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if(searchFragment.isAdded())
        {
            // Push types other than the two handled below are ignored.
            if(TextUtils.equals(action, WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE))
            {
                String typeCode = intent.getStringExtra("type");

                if(searchFragment.isAdded())
                {
                    if(TextUtils.equals(typeCode, WowUApplication.PUSH_CODE_RECOMMEND_REFRESH))
                    {
                        int pos = searchFragment.mTabLayout.getSelectedTabPosition();
                        // Example: on the search tab a recommend-refresh push changes nothing. The
                        // cast below requires the fragment to be hosted by MainActivity, or it
                        // throws ClassCastException.
                        if( pos == SearchFragment.MENU_VISITOR || pos == SearchFragment.MENU_MY_STYLE)
                        {
                            ((MainActivity)searchFragment.getActivity()).setSearchData(null);
                        }
                    }
                    else if(TextUtils.equals(typeCode, WowUApplication.PUSH_CODE_ITSU_SEND))
                    {
                        int pos = searchFragment.mTabLayout.getSelectedTabPosition();
                        // This is the reverse of the check above, so the visitor and my-style tabs
                        // are also cleared for this push.
                        if(pos != SearchFragment.MENU_SEARCH)
                        {
                            ((MainActivity)searchFragment.getActivity()).setSearchData(null);
                        }
                    }
                }
            }
            else if(TextUtils.equals(action, WowUApplication.ACTION_UPDATE))
            {
                String typeCode = intent.getStringExtra("type");
                if(TextUtils.equals(typeCode, WowUApplication.UPDATE_TYPE_WOW))
                {
                    // -1 is the default when the "value" extra is missing, so such broadcasts are
                    // dropped.
                    int position = intent.getIntExtra("value", -1);
                    if(position != -1)
                    {
                        searchFragment.markWowByTab(position);
                    }
                }
            }
        }
    }
}
