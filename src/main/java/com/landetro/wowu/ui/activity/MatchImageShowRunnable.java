/*
 * Runnable that makes MatchActivity's two image views visible together in a single step, for the
 * activity to post or run later.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

class MatchImageShowRunnable implements Runnable {
    final MatchActivity activity;

    MatchImageShowRunnable(MatchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.mImageView_1.setVisibility(View.VISIBLE);
        activity.mImageView_2.setVisibility(View.VISIBLE);
    }
}
