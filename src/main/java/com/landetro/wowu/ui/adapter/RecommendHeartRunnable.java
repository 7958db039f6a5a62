/*
 * Posted by the recommend timer task onto the heart view's thread; each run shows the heart, or
 * cancels the task when it holds no view.
 */
package com.landetro.wowu.ui.adapter;

import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;

final class RecommendHeartRunnable implements Runnable {

    final RecommendHeartTimerTask task;

    RecommendHeartRunnable(RecommendHeartTimerTask task) {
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
