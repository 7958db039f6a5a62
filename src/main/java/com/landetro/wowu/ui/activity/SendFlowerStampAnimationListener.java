/*
 * Waits for the send-flower stamp animation to end before closing the activity.
 */
package com.landetro.wowu.ui.activity;

import android.view.animation.Animation;

    class SendFlowerStampAnimationListener implements Animation.AnimationListener {
        final SendFlowerMessageActivity sendFlowerActivity;

        SendFlowerStampAnimationListener(SendFlowerMessageActivity sendFlowerActivity) {
            this.sendFlowerActivity = sendFlowerActivity;
        }

        public void onAnimationEnd(Animation animation) {
            // Posts to mStampLayout with a 500 ms delay, after which SendFlowerFinishRunnable sets
            // the result and finishes the activity.
            this.sendFlowerActivity.mStampLayout.postDelayed(new SendFlowerFinishRunnable(this), 500);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }
