/*
 * When run, scrolls the edit profile screen's scroll view down to its bottom edge, showing the
 * lowest part of the form.
 */
package com.landetro.wowu.ui.activity;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {

    final EditProfileActivity activity;

    ScrollToBottomTask(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
