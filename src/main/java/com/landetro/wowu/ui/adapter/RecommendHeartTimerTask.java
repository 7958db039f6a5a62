/*
 * On each timer tick, hands the heart display to the view's thread by posting a
 * RecommendHeartRunnable, because TimerTask.run executes on the Timer's own background thread.
 */
package com.landetro.wowu.ui.adapter;

import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;

import java.util.TimerTask;

final class RecommendHeartTimerTask extends TimerTask {

    final RecommendCardStackAdapter adapter;
    final HeartLikeView heartView;

    RecommendHeartTimerTask(RecommendCardStackAdapter adapter, HeartLikeView view) {
        this.adapter = adapter;
        this.heartView = view;
    }

    @Override
    public void run() {
        this.heartView.post(new RecommendHeartRunnable(this));
    }
}
