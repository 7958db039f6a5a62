/*
 * Posted to the heart view's thread by the like timer task; each run shows the heart, or cancels
 * the task when it holds no view.
 */
package com.landetro.wowu.ui.adapter;

import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;

final class LikeHeartRunnable implements Runnable {

    final LikeHeartTimerTask task;

    LikeHeartRunnable(LikeHeartTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        HeartLikeView heartView = this.task.heartView;
        if (heartView != null) {
            heartView.showHeartView();
        } else {
            this.task.cancel();
        }
    }
}
