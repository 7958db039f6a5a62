/*
 * Broadcast receiver that reloads an AttractiveReceiveFragment's received-charm list when a
 * star-score push message arrives.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class AttractiveReceivePushReceiver extends BroadcastReceiver {
    final AttractiveReceiveFragment fragment;

    AttractiveReceivePushReceiver(AttractiveReceiveFragment attractiveReceiveFragment) {
        this.fragment = attractiveReceiveFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // All three checks must pass. The fragment must still be attached so that loadReceiveList
        // can reach its views. TextUtils.equals accepts a null action or a missing type extra
        // without throwing.
        if (this.fragment.isAdded() && TextUtils.equals(action, WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE) && TextUtils.equals(intent.getStringExtra("type"), WowUApplication.PUSH_CODE_STAR_SCORE)) {
            this.fragment.loadReceiveList();
        }
    }
}
