/*
 * Returns the detail scroll view to the top and then makes it visible.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

class DatingDetailScrollResetRunnable implements Runnable {
    final DatingDetailActivity activity;

    DatingDetailScrollResetRunnable(DatingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Scrolling before the visibility change means the view first appears at the top rather
        // than at its old offset.
        activity.mScrollView.scrollTo(0, 0);
        activity.mScrollView.setVisibility(View.VISIBLE);
    }
}
