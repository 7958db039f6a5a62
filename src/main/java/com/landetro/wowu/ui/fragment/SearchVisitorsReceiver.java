/*
 * Updates SearchVisitorsFragment from app broadcasts, acting only while the fragment is added.
 * Premium or full-list refreshes set needRefresh instead of reloading. Visitor, itsu, wow and
 * flower pushes reload visitors with loadDiscoverVisitors(0). A wow update that carries a user
 * sequence calls setWowSent for that user.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class SearchVisitorsReceiver extends BroadcastReceiver {
    private final SearchVisitorsFragment fragment;

    SearchVisitorsReceiver(SearchVisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        // The action is matched first, and each branch then checks isAdded itself before acting.
        if (TextUtils.equals(intentAction, WowUApplication.ACTION_VIEW_REFRESH)) {
            String type = intent.getStringExtra("type");
            if (fragment.isAdded()) {
                if (TextUtils.equals(type, WowUApplication.REFRESH_TYPE_PREMIUM) || TextUtils.equals(type, WowUApplication.REFRESH_TYPE_LIST_ALL)) {
                    // Only marks the list as stale; no request is made here.
                    fragment.needRefresh = true;
                }
            }
        } else if (TextUtils.equals(intentAction, WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
            String type = intent.getStringExtra("type");
            if (fragment.isAdded()) {
                if (TextUtils.equals(type, WowUApplication.PUSH_CODE_VISITOR)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_ITSU_SEND)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_WOW_SEND)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_FLOWER_SEND)) {
                    // Visitor and like-type pushes reload the list from 0.
                    fragment.loadDiscoverVisitors(0);
                }
            }
        } else if (TextUtils.equals(intentAction, WowUApplication.ACTION_UPDATE)) {
            String type = intent.getStringExtra("type");
            if (fragment.isAdded()) {
                if (TextUtils.equals(type, WowUApplication.UPDATE_TYPE_WOW)) {
                    int userSeq = intent.getIntExtra("value", -1);
                    // -1 stands for a missing value extra and is skipped.
                    if (userSeq != -1) {
                        fragment.setWowSent(userSeq);
                    }
                }
            }
        }
    }
}
