/*
 * Handler tied to LastRecommendListActivity whose handleMessage passes each message to the base
 * Handler without touching the activity.
 */
package com.landetro.wowu.ui.activity;

import android.os.Handler;
import android.os.Message;

class LastRecommendHandler extends Handler {
    final LastRecommendListActivity activity;

    LastRecommendHandler(LastRecommendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
