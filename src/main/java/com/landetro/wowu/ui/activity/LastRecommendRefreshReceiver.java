package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

/**
 * Reloads the past recommendations on a view refresh of type "past" or "all", the types that
 * touch that list.
 */
class LastRecommendRefreshReceiver extends BroadcastReceiver {
    final LastRecommendListActivity activity;

    LastRecommendRefreshReceiver(LastRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), WowUApplication.ACTION_VIEW_REFRESH)) {
            String refreshType = intent.getStringExtra("type");
            if (TextUtils.equals(refreshType, WowUApplication.REFRESH_TYPE_LIST_RECOMMEND_PAST) || TextUtils.equals(refreshType, WowUApplication.REFRESH_TYPE_LIST_ALL)) {
                activity.loadPastRecommendList();
            }
        }
    }
}
