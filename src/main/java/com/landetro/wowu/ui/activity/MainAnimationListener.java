/*
 * Relays the end of a MainActivity animation to the activity's handler and ignores start and
 * repeat events.
 */
package com.landetro.wowu.ui.activity;

import android.view.animation.Animation;

class MainAnimationListener implements Animation.AnimationListener {

    final MainActivity activity;

    MainAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the what code is sent, with no data, and the message is queued on the handler
        // rather than handled inline.
        activity.mHandler.sendEmptyMessage(activity.MESSAGE_TUTORIAL_ANIMATION_FINGER_4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
