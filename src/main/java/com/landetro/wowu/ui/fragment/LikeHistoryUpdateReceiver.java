/*
 * Broadcast receiver that updates a LikeHistoryFragment on app-wide events, and does nothing while
 * the fragment is not added. A point update passes the value and userGrade extras to
 * setTitleClover, and a premium refresh calls updateCoinBackground. A favorite refresh reloads the
 * send list unless the send menu is current, and a like push reloads the receive list unless the
 * receive menu is current. Other actions and types are ignored.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class LikeHistoryUpdateReceiver extends BroadcastReceiver {
    final LikeHistoryFragment fragment;

    LikeHistoryUpdateReceiver(LikeHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Every branch touches the fragment, so a broadcast received after it is detached is
        // dropped.
        if (fragment.isAdded()) {
            if (action.equals(WowUApplication.ACTION_UPDATE)) {
                // TextUtils.equals accepts a null extra, so a broadcast without a type matches no
                // branch.
                String type = intent.getStringExtra("type");
                if (TextUtils.equals(type, WowUApplication.UPDATE_TYPE_POINT)) {
                    String point = intent.getStringExtra("value");
                    String grade = intent.getStringExtra("userGrade");
                    fragment.setTitleClover(point, grade);
                }
            } else if (action.equals(WowUApplication.ACTION_VIEW_REFRESH)) {
                String type = intent.getStringExtra("type");
                if (TextUtils.equals(type, WowUApplication.REFRESH_TYPE_PREMIUM)) {
                    fragment.updateCoinBackground("20");
                } else if (TextUtils.equals(type, WowUApplication.REFRESH_TYPE_FAVORITE)) {
                    // A reload is skipped while the send menu is current and is requested with
                    // reload true otherwise.
                    if (fragment.currentMenuIndex != LikeHistoryFragment.MENU_SEND) {
                        fragment.requestSendList(true);
                    }
                }
            } else if (action.equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
                String type = intent.getStringExtra("type");
                if (TextUtils.equals(type, WowUApplication.PUSH_CODE_RELATION_LIKE)) {
                    // Same rule as the favorite refresh, applied to the receive menu and the
                    // receive list.
                    if (fragment.currentMenuIndex != LikeHistoryFragment.MENU_RECEIVE) {
                        fragment.requestReceiveList(true);
                    }
                }
            }
        }
    }
}
