/*
 * Broadcast receiver that reloads an AttractiveGiveFragment's give list when a view-refresh
 * broadcast of the attractive type arrives. It ignores every broadcast while the fragment is not
 * added.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class AttractiveRefreshReceiver extends BroadcastReceiver
{
    final AttractiveGiveFragment attractiveGiveFragment;

    AttractiveRefreshReceiver(AttractiveGiveFragment fragment)
    {
        this.attractiveGiveFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        // The added check guards the reload, since broadcasts can arrive after the fragment has
        // left its activity.
        if(attractiveGiveFragment.isAdded())
        {
            if(TextUtils.equals(action, WowUApplication.ACTION_VIEW_REFRESH))
            {
                String typeCode = intent.getStringExtra("type");
                // Other refresh types fall through with no effect, and a missing "type" extra
                // reads as null.
                if(TextUtils.equals(typeCode, WowUApplication.REFRESH_TYPE_ATTRACTIVE))
                {
                    attractiveGiveFragment.loadGiveList();
                }
            }
        }
    }
}
