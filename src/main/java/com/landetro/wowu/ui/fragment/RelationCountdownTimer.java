package com.landetro.wowu.ui.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.landetro.wowu.R;

import java.text.DecimalFormat;

class RelationCountdownTimer extends CountDownTimer {
  final RelationFragment fragment;
  /**
   * When time runs out, the button shows the refresh text and the countdown row is hidden (8 is
   * View.GONE).
   */
  public void onFinish() {
    RelationFragment relationfragment = null;
    fragment.mMoveLikeButtonText.setText(R.string.relation_refresh);
    relationfragment = fragment;
    relationfragment.mTimeLayout.setVisibility(8);
  }

  /**
   * Shows the remaining time as HH:MM:SS, truncated to whole seconds. Example: 3725400 ms gives
   * 3725 s, shown as "01:02:05". Hours are not capped, so 100 hours prints "100".
   */
  public void onTick(long l) {
    l = (int) (l / 1000L);
    Long long1 = Long.valueOf(l / 3600);
    Long long2 = Long.valueOf(l%3600/60);
    Long long3 = Long.valueOf(l%60);
    DecimalFormat decimalformat = new DecimalFormat("00");
    String s = (new StringBuilder()).append(decimalformat.format(long1)).append(":").append(decimalformat.format(long2)).append(":").append(decimalformat.format(long3)).toString();
    TextView textview = fragment.mTimeTextView;
    textview.setText(s);
  }

  RelationCountdownTimer(RelationFragment relationfragment, long arg2, long arg3) {
    super(arg2, arg3);
    fragment = relationfragment;
  }



}
