/*
 * Drives a countdown for a RelationFragment. Each tick writes the time left as HH:MM:SS into the
 * fragment's time text. When the countdown finishes, it puts the refresh label on the move-like
 * button and hides the time layout.
 */
package com.landetro.wowu.ui.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.landetro.wowu.R;

import java.text.DecimalFormat;

class RelationCountdownTimer extends CountDownTimer {
  final RelationFragment fragment;
  public void onFinish() {
    RelationFragment relationfragment = null;
    fragment.mMoveLikeButtonText.setText(R.string.relation_refresh);
    relationfragment = fragment;
    // Visibility 8 is View.GONE, so the time layout also stops taking up space in the layout.
    relationfragment.mTimeLayout.setVisibility(8);
  }

  public void onTick(long remaining) {
    // The time left is cut to whole seconds before it is split. For example, 3,725,400 ms becomes
    // 3725 s, which gives hours 1, minutes 2 and seconds 5, shown as 01:02:05. The "00" pattern
    // only pads, so 100 or more hours prints all of its digits.
    remaining = (int) (remaining / 1000L);
    Long hours = Long.valueOf(remaining / 3600);
    Long minutes = Long.valueOf(remaining%3600/60);
    Long seconds = Long.valueOf(remaining%60);
    DecimalFormat decimalformat = new DecimalFormat("00");
    String s = (new StringBuilder()).append(decimalformat.format(hours)).append(":").append(decimalformat.format(minutes)).append(":").append(decimalformat.format(seconds)).toString();
    TextView textview = fragment.mTimeTextView;
    textview.setText(s);
  }

  RelationCountdownTimer(RelationFragment relationfragment, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    fragment = relationfragment;
  }



}
