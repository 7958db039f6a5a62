/*
 * Reacts to two broadcasts while the dating detail screen is registered for them. Selected push
 * types reload the shown user's profile, and a premium refresh raises the grade on the profile
 * already held in memory.
 */
package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;

class DatingDetailReceiver extends BroadcastReceiver {
    final DatingDetailActivity activity;

    DatingDetailReceiver(DatingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            // Only the match, flower, itsu and wow push types reload; any other type, including a
            // missing one, is ignored.
            case WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE:
                String type = intent.getStringExtra("type");

                if (TextUtils.equals(type, WowUApplication.PUSH_CODE_MATCH)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_FLOWER_SEND)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_ITSU_SEND)
                        || TextUtils.equals(type, WowUApplication.PUSH_CODE_WOW_SEND)) {
                    // The flag is set before the request, so it is already true when the reloaded
                    // profile comes back.
                    activity.scrollPending = true;
                    activity.requestUserProfile(activity.userSeq, -1);
                }
                break;
            case WowUApplication.ACTION_VIEW_REFRESH:
                String refreshType = intent.getStringExtra("type");

                if (TextUtils.equals(refreshType, WowUApplication.REFRESH_TYPE_PREMIUM) &&
                        activity.userProfile != null) {
                    // Changes only the loaded profile in memory and sends nothing to the server;
                    // with no profile loaded nothing changes.
                    activity.userProfile.body.myGrade = "20";
                }
                break;
        }
    }
}
