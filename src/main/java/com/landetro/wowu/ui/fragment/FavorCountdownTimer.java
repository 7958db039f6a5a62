/*
 * Counts down for SendFavorFragment, turning the remaining time into HH:MM:SS and reloading the
 * favorites when it ends. Each tick hands the text to the adapter, and also writes it into the
 * first row's time view when that row is visible.
 */
package com.landetro.wowu.ui.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.landetro.wowu.R;

import java.text.DecimalFormat;

class FavorCountdownTimer extends CountDownTimer {
  final SendFavorFragment fragment;

  FavorCountdownTimer(SendFavorFragment fragment, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }

  @Override
  public void onFinish() {
    this.fragment.loadLikeFavorites();
  }

  @Override
  public void onTick(long millisUntilFinished) {
    int mhour, mmin, msec;

    // Remaining time as total hours:minutes:seconds
    int itime = (int) (millisUntilFinished / 1000);
    // Example: 3,723,000 ms gives itime 3723, which shows as 01:02:03. Hours do not wrap at 24.
    mhour = itime / 3600;
    mmin = itime % 3600 / 60;
    msec = itime % 60;

    DecimalFormat f = new DecimalFormat("00");
    String fTime = f.format(mhour) + ":" + f.format(mmin) + ":" + f.format(msec);
    this.fragment.adapter.setRemainTime(fTime);

    if(this.fragment.mListView.getFirstVisiblePosition() == 0) {
        View v = this.fragment.mListView.getChildAt(0);
        if (v != null) {
            TextView timeText = (TextView) v.findViewById(R.id.send_favor_item_group_time_text);
            if (timeText != null) {
                timeText.setText(fTime);
            }
        }
    }
  }
}
