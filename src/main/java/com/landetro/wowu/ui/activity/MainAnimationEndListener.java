/*
 * Animation listener for the main screen. When the animation ends, it sends the
 * MESSAGE_TUTORIAL_ANIMATION_FINGER_3 message to the activity's handler. Start and repeat events
 * are ignored.
 */
package com.landetro.wowu.ui.activity;

import android.view.animation.Animation;

class MainAnimationEndListener implements Animation.AnimationListener {
    final MainActivity mainActivity;

    MainAnimationEndListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.mainActivity.mHandler.sendEmptyMessage(this.mainActivity.MESSAGE_TUTORIAL_ANIMATION_FINGER_3);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
