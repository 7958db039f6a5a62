/*
 * Drives the like-me hint as a chain of messages on one Handler. Each text message reveals one
 * text and schedules the next, so sending MESSAGE_HEART_TEXT starts the whole sequence.
 */
package com.landetro.wowu.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Plays the like-me hint: the three texts appear one after another, 300 ms apart, and
 * MESSAGE_HEART_GONE hides the whole hint again.
 */
class HeartLayoutHandler extends Handler {
    final LikeMeActivity activity;

    HeartLayoutHandler(LikeMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The four message codes must differ, because the branches are tested in order and the
        // first match wins.
        if (msg.what == activity.MESSAGE_HEART_GONE) {
            activity.showHeartLayout(View.GONE);
        } else if (msg.what == activity.MESSAGE_HEART_TEXT) {
            activity.mHeartText_1.setVisibility(View.VISIBLE);
            sendEmptyMessageDelayed(activity.MESSAGE_HEART_TEXT_1, 300);
        } else if (msg.what == activity.MESSAGE_HEART_TEXT_1) {
            activity.mHeartText_2.setVisibility(View.VISIBLE);
            sendEmptyMessageDelayed(activity.MESSAGE_HEART_TEXT_2, 300);
        } else if (msg.what == activity.MESSAGE_HEART_TEXT_2) {
            // Last step of the chain: no further message is scheduled, and the texts stay visible
            // until MESSAGE_HEART_GONE hides the layout.
            activity.mHeartText_3.setVisibility(View.VISIBLE);
        }
    }
}
