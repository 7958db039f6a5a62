/*
 * Runnable that scrolls JoinActivity's mScrollView to the bottom with fullScroll(FOCUS_DOWN),
 * which also moves focus into the newly visible bottom area. It touches a view, so it runs on the
 * UI thread.
 */
package com.landetro.wowu.ui.activity;

import android.widget.ScrollView;

class JoinScrollDownTask implements Runnable {

    final JoinActivity activity;

    JoinScrollDownTask(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
