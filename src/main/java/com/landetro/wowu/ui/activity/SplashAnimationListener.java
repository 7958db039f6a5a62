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
        // Posts message 0 after the pause the tutorial starts with (showTutorialLayout), so the
        // handler starts the loop over. Start and repeat events do nothing.
        activity.mHandler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
