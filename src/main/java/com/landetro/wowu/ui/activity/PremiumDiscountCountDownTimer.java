/*
 * Shows the remaining discount time as hours, minutes and seconds on each tick and closes the
 * activity when the countdown ends.
 */
package com.landetro.wowu.ui.activity;

import android.os.CountDownTimer;

import java.text.DecimalFormat;

class PremiumDiscountCountDownTimer extends CountDownTimer {

    final PremiumDiscountActivity activity;

    PremiumDiscountCountDownTimer(PremiumDiscountActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 3725900 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as "01 : 02 : 05";
        // leftover milliseconds are dropped.
        int second = (int)(millisUntilFinished / 1000);

        int remainingHour = second / 3600;
        int remainingMinute = ((second % 3600) / 60);
        int remainingSecond = (second % 60);

        // The "00" pattern pads to at least two digits but does not cap the value, so 100 hours
        // shows as "100".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String result = decimalFormat.format(remainingHour) + " : " + decimalFormat.format(remainingMinute) + " : " + decimalFormat.format(remainingSecond);

        activity.mTimeTextView.setText(result);
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
