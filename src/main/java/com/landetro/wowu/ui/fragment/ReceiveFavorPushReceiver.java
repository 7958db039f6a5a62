package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ReceiveFavorPushReceiver extends BroadcastReceiver {
    final ReceiveFavorFragment fragment;

    ReceiveFavorPushReceiver(ReceiveFavorFragment receiveFavorFragment) {
        this.fragment = receiveFavorFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Reloads the list only while the fragment is attached, and only for push broadcasts whose
        // type extra is "2302".
        if (this.fragment.isAdded() && action.equals("com.landetro.wowu.ACTION_PUSH_MESSAGE_RECEIVE") && TextUtils.equals(intent.getStringExtra("type"), "2302")) {
            this.fragment.loadReceiveFavorList();
        }
    }
}
