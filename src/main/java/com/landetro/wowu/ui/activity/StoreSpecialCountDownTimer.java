/*
 * Counts down the store's special offer. Each tick writes the remaining time as HH : MM : SS into
 * the activity's clover time label, and the gold special layout is hidden when the time runs out.
 */
package com.landetro.wowu.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import java.text.DecimalFormat;

class StoreSpecialCountDownTimer extends CountDownTimer {
    final StoreActivity activity;

    StoreSpecialCountDownTimer(StoreActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mGoldSpecialLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For example, 3725000 ms gives 3725 s, which shows as 01 : 02 : 05. Hours are not wrapped
        // at 24, and any leftover milliseconds are dropped.
        int totalTime = (int)(millisUntilFinished / 1000L);
        int hours = totalTime / 3600;
        int minutes = totalTime % 3600 / 60;
        int seconds = totalTime % 60;
        DecimalFormat df = new DecimalFormat("00");
        String time = df.format(hours) + " : " + df.format(minutes) + " : " + df.format(seconds);
        this.activity.mCloverSpecialTime.setText( time);
    }
}
