/*
 * Listens for app broadcasts while the dating fragment is attached. View-refresh broadcasts set
 * flowerSent and, for the dating type, also record the pending user and swipe direction on the
 * fragment without reloading. Push broadcasts for the flower, itsu, wow and recommend-refresh
 * codes reload the recommend list right away.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class DatingPushReceiver extends BroadcastReceiver {
    private final DatingFragment datingFragment;

    DatingPushReceiver(DatingFragment datingFragment) {
        this.datingFragment = datingFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (datingFragment.isAdded()) {
            if (action.equals(WowUApplication.ACTION_VIEW_REFRESH)) {
                String type = intent.getStringExtra("type");

                if (TextUtils.equals(type, WowUApplication.REFRESH_TYPE_DATING)) {
                    datingFragment.flowerSent = true;
                    // A missing userSeq extra is recorded as -1, and a missing direction as null.
                    datingFragment.pendingUserSeq = intent.getIntExtra("userSeq", -1);
                    datingFragment.pendingDirection = intent.getStringExtra("direction");
                } else if ((TextUtils.equals(type, WowUApplication.REFRESH_TYPE_TITLE) && (datingFragment.recommendListData == null || datingFragment.recommendListData.body.list == null || datingFragment.recommendListData.body.list.size() <= 0))
                        || TextUtils.equals(type, WowUApplication.REFRESH_TYPE_LIST_ALL)) {
                    datingFragment.flowerSent = true;
                }
            } else if (action.equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
                String type = intent.getStringExtra("type");

                if (TextUtils.equals(type, WowUApplication.PUSH_CODE_FLOWER_SEND) || TextUtils.equals(type, WowUApplication.PUSH_CODE_ITSU_SEND)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_WOW_SEND) || TextUtils.equals(type, WowUApplication.PUSH_CODE_RECOMMEND_REFRESH)) {
                    if (datingFragment.isAdded()) {
                        datingFragment.loadRecommendList();
                    }
                }
            }
        }
    }
}
