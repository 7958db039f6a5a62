/*
 * Counts down and writes the remaining time into the dating fragment's info text on each tick. The
 * time is shown as hours, minutes and seconds, each padded to two digits.
 */
package com.landetro.wowu.ui.fragment;

import android.os.CountDownTimer;

import java.text.DecimalFormat;

class DatingCountDownTimer extends CountDownTimer {
    private final DatingFragment datingFragment;

    DatingCountDownTimer(DatingFragment datingFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.datingFragment = datingFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Worked example: 3725000 ms gives 3725 s, so 1 hour, 125 / 60 = 2 minutes and 5 seconds,
        // shown as "01 : 02 : 05"; hours are not capped at 24.
        int seconds = (int) (millisUntilFinished / 1000);
        int hours = seconds / (60 * 60);
        int miniutes = (seconds % (60 * 60)) / 60;
        seconds = seconds % 60;

        DecimalFormat d = new DecimalFormat("00");
        String convertToTime = d.format(hours) + " : " + d.format(miniutes) + " : " + d.format(seconds);
        datingFragment.mInfoText.setText(convertToTime);
    }

    @Override
    public void onFinish() {
    }
}
