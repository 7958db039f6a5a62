/*
 * Reacts to app broadcasts for SearchSearchFragment while it is added. A recommendation-refresh
 * push reloads the search data, and a full list refresh only sets refreshPending. A wow update
 * marks the given user as sent through markWowSent. Other actions and types are ignored.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class SearchSearchReceiver extends BroadcastReceiver {
    private final SearchSearchFragment fragment;

    SearchSearchReceiver(SearchSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (fragment.isAdded()) {
            if (TextUtils.equals(intentAction, WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
                String type = intent.getStringExtra("type");
                if (fragment.isAdded()) {
                    if (TextUtils.equals(type, WowUApplication.PUSH_CODE_RECOMMEND_REFRESH)) {
                        fragment.loadSearchData();
                    }
                }
            } else if (TextUtils.equals(intentAction, WowUApplication.ACTION_VIEW_REFRESH)) {
                String refreshType = intent.getStringExtra("type");
                if (TextUtils.equals(refreshType, WowUApplication.REFRESH_TYPE_LIST_ALL)) {
                    // Only the flag is set here; this receiver does not reload anything for this
                    // refresh.
                    fragment.refreshPending = true;
                }
            } else if (TextUtils.equals(intentAction, WowUApplication.ACTION_UPDATE)) {
                String type = intent.getStringExtra("type");
                if (fragment.isAdded()) {
                    if (TextUtils.equals(type, WowUApplication.UPDATE_TYPE_WOW)) {
                        // getIntExtra returns -1 when the value extra is missing, and such
                        // broadcasts are skipped.
                        int userSeq = intent.getIntExtra("value", -1);
                        if (userSeq != -1) {
                            fragment.markWowSent(userSeq);
                        }
                    }
                }
            }
        }
    }
}
