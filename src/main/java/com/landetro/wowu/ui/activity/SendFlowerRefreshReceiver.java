/*
 * Listens for view-refresh broadcasts for SendFlowerMessageActivity and asks it to reload the
 * user's points when the refresh type is premium.
 */
package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class SendFlowerRefreshReceiver extends BroadcastReceiver
{
    final SendFlowerMessageActivity activity;

    SendFlowerRefreshReceiver(SendFlowerMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(TextUtils.equals(intent.getAction(), WowUApplication.ACTION_VIEW_REFRESH))
        {
            // The type is read under the literal key "type"; any other type, or a missing one, is
            // ignored because TextUtils.equals returns false.
            String type = intent.getStringExtra("type");
            if(TextUtils.equals(type, WowUApplication.REFRESH_TYPE_PREMIUM))
            {
                activity.requestUserPoint();
            }
        }
    }
}
