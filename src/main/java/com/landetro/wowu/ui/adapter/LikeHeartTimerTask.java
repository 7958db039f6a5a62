package com.landetro.wowu.ui.adapter;

import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;

import java.util.TimerTask;

final class LikeHeartTimerTask extends TimerTask {

    final LikeCardStackAdapter adapter;
    final HeartLikeView heartView;

    LikeHeartTimerTask(LikeCardStackAdapter adapter, HeartLikeView view) {
        this.adapter = adapter;
        this.heartView = view;
    }

    @Override
    public void run() {
        // The TimerTask runs on the Timer thread, so post moves the heart display onto the view's
        // thread. A card that has left the window stops its task.
        if (this.heartView.isAttachedToWindow()) {
            this.heartView.post(new LikeHeartRunnable(this));
        } else {
            cancel();
        }
    }
}
