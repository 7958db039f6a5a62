/*
 * Runnable that scrolls JoinActivity's mScrollView all the way down with fullScroll(FOCUS_DOWN)
 * when run on the UI thread.
 */
package com.landetro.wowu.ui.activity;

import android.widget.ScrollView;

class JoinScrollToEndTask implements Runnable {

    final JoinActivity activity;

    JoinScrollToEndTask(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
