/*
 * Broadcast receiver that reloads the received-likes list when a relation-like push arrives while
 * the fragment is attached.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class ReceiveFavorPushReceiver extends BroadcastReceiver {
    final ReceiveFavorFragment fragment;

    ReceiveFavorPushReceiver(ReceiveFavorFragment receiveFavorFragment) {
        this.fragment = receiveFavorFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // equals is called on the action itself, so the intent must carry an action. The type
        // extra is compared with TextUtils.equals, which accepts null.
        if (this.fragment.isAdded() && action.equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE) && TextUtils.equals(intent.getStringExtra("type"), WowUApplication.PUSH_CODE_RELATION_LIKE)) {
            this.fragment.loadReceiveFavorList();
        }
    }
}
