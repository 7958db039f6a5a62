/*
 * Reloads the LikeMe list when a matching broadcast arrives: a push message whose type is
 * PUSH_CODE_ITSU_SEND or PUSH_CODE_WOW_SEND, or a view refresh whose type is like, premium or
 * list-all. Any other action or type returns early. A match shows the progress dialog and then
 * calls requestLikeMeList2.
 */
package com.landetro.wowu.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.util.ProgressDialogUtility;

class LikeMeRefreshReceiver extends BroadcastReceiver {

    final LikeMeActivity activity;

    LikeMeRefreshReceiver(LikeMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (TextUtils.equals(action, WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE)) {
            // A null type fails both TextUtils.equals checks, so it is ignored.
            String type = intent.getStringExtra("type");

            if (!(TextUtils.equals(type, WowUApplication.PUSH_CODE_ITSU_SEND) || TextUtils.equals(type, WowUApplication.PUSH_CODE_WOW_SEND))) {
                return;

            }

        } else if (TextUtils.equals(action, WowUApplication.ACTION_VIEW_REFRESH)) {
            String type = intent.getStringExtra("type");

            if (!(TextUtils.equals(type, WowUApplication.REFRESH_TYPE_LIKE) || TextUtils.equals(type, WowUApplication.REFRESH_TYPE_PREMIUM) || TextUtils.equals(type, WowUApplication.REFRESH_TYPE_LIST_ALL))) {
                return;

            }

        } else {
            // Broadcasts with any other action do nothing.
            return;

        }

        // The dialog is shown before the request is started.
        ProgressDialogUtility.showProgressDialog(activity, activity, "");
        activity.requestLikeMeList2();
    }

}
