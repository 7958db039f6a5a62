package com.landetro.wowu.ui.adapter;

import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;

import java.util.TimerTask;

final class RecommendHeartTimerTask extends TimerTask {

    final RecommendAdapter_ adapter;
    final HeartLikeView heartView;

    RecommendHeartTimerTask(RecommendAdapter_ adapter, HeartLikeView view) {
        this.adapter = adapter;
        this.heartView = view;
    }

    @Override
    public void run() {
        // The TimerTask runs on the Timer thread, so post moves the heart display onto the view's
        // thread.
        this.heartView.post(new RecommendHeartRunnable(this));
    }
}
