/*
 * Reloads the fragment's favorites list when a push broadcast arrives while the fragment is
 * attached. Only six push types trigger the reload: flower response, flower send, itsu send, wow
 * send, match and relation refresh. Other types and other actions are ignored.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class SendFavorPushReceiver extends BroadcastReceiver {
    private final SendFavorFragment sendFavorFragment;

    SendFavorPushReceiver(SendFavorFragment sendFavorFragment) {
        this.sendFavorFragment = sendFavorFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (sendFavorFragment.isAdded() && action.equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
            String type = intent.getStringExtra("type");
            if (TextUtils.equals(type, WowUApplication.PUSH_CODE_FLOWER_RESPONSE) || TextUtils.equals(type, WowUApplication.PUSH_CODE_FLOWER_SEND)
                    || TextUtils.equals(type, WowUApplication.PUSH_CODE_ITSU_SEND) || TextUtils.equals(type, WowUApplication.PUSH_CODE_WOW_SEND)
                    || TextUtils.equals(type, WowUApplication.PUSH_CODE_MATCH) || TextUtils.equals(type, WowUApplication.PUSH_CODE_REFRESH_RELATION)) {
                sendFavorFragment.loadLikeFavorites();
            }
        }
    }
}
