/*
 * Broadcast receiver that keeps a SearchNewestFragment in step with app broadcasts while the
 * fragment is attached. A recommend-refresh push reloads new members. A wow update marks the given
 * list position as sent. A view-refresh broadcast either changes the cached member data's grade or
 * sets the fragment's pendingRefresh flag.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class SearchNewestPushReceiver extends BroadcastReceiver {
    final SearchNewestFragment fragment;

    SearchNewestPushReceiver(SearchNewestFragment searchNewestFragment) {
        this.fragment = searchNewestFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (this.fragment.isAdded()) {
            String type;
            if (TextUtils.equals(action, WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
                type = intent.getStringExtra("type");
                if (this.fragment.isAdded() && TextUtils.equals(type, WowUApplication.PUSH_CODE_RECOMMEND_REFRESH)) {
                    this.fragment.requestNewMemberData();
                }
            } else if (!TextUtils.equals(action, WowUApplication.ACTION_VIEW_REFRESH)) {
                if (TextUtils.equals(action, WowUApplication.ACTION_UPDATE)) {
                    type = intent.getStringExtra("type");
                    if (this.fragment.isAdded() && TextUtils.equals(type, WowUApplication.UPDATE_TYPE_WOW)) {
                        // The position arrives in the value extra. -1 is the default when the
                        // extra is absent, and that case is skipped.
                        int position = intent.getIntExtra("value", -1);
                        if (position != -1) {
                            this.fragment.markWowSent(position);
                        }
                    }
                }
            } else {
                type = intent.getStringExtra("type");
                if (this.fragment.isAdded()) {
                    if (TextUtils.equals(type, WowUApplication.REFRESH_TYPE_PREMIUM)) {
                        if (this.fragment.newMemberData != null) {
                            // Only the in-memory member data changes, to grade "20"; no request is
                            // made.
                            this.fragment.newMemberData.userGrade = "20";
                        }
                    } else if (TextUtils.equals(type, WowUApplication.REFRESH_TYPE_LIST_ALL)) {
                        // Sets the flag only; nothing is reloaded in this receiver.
                        this.fragment.pendingRefresh = true;
                    }
                }
            }
        }
    }
}
