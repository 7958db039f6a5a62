package com.landetro.wowu.ui.activity;

import android.view.animation.Animation;

/**
 * Only the end of the animation matters here.
 */
class SplashAnimationListener implements Animation.AnimationListener {

    final MainActivity activity;

    SplashAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Starts the tutorial loop over as showTutorialLayout starts it, 1500 ms on. Start and
        // repeat events do nothing.
        activity.mHandler.sendEmptyMessageDelayed(activity.MESSAGE_TUTORIAL_ANIMATION_FINGER_1, 1500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
