/*
 * Runnable that hides DatingDetailActivity's mBigWow view with View.GONE when run. It changes a
 * view, so it must run on the UI thread.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

class DatingDetailHideBigWowTask implements Runnable {

    final DatingDetailActivity activity;

    DatingDetailHideBigWowTask(DatingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mBigWow.setVisibility(View.GONE);
    }
}
