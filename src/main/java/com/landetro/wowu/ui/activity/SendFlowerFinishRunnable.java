/*
 * Runs after the stamp animation to hand a result back and close SendFlowerMessageActivity.
 */
package com.landetro.wowu.ui.activity;

import android.app.Activity;
import android.content.Intent;

    class SendFlowerFinishRunnable implements Runnable {
        final SendFlowerStampAnimationListener stampListener;

        SendFlowerFinishRunnable(SendFlowerStampAnimationListener stampListener) {
            this.stampListener = stampListener;
        }

        public void run() {
            Intent returnIntent = new Intent();
            // The caller receives RESULT_OK, with flowerSend set to true in the returned intent.
            returnIntent.putExtra("flowerSend", true);
            this.stampListener.sendFlowerActivity.setResult(Activity.RESULT_OK, returnIntent);
            this.stampListener.sendFlowerActivity.finish();
        }
    }
