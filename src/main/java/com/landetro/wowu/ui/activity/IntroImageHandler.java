/*
 * Runs IntroActivity's intro steps as Handler messages, matching msg.what against the activity's
 * constants to hide the first title image, show the second, or start the init request.
 */
package com.landetro.wowu.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class IntroImageHandler extends Handler {
    final IntroActivity activity;

    IntroImageHandler(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A what value that matches none of the three constants is ignored after the base Handler
        // call.
        if (msg.what == activity.TITLE_IMAGE_GONE) {
            activity.mImage1.setVisibility(View.GONE);
        } else if (msg.what == activity.TITLE_IMAGE_VISIBLE) {
            activity.mImage2.setVisibility(View.VISIBLE);
        } else if (msg.what == activity.INIT_START) {
            activity.requestIntroInit2();
        }
    }
}
