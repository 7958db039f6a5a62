/*
 * Finishes the notice bar dismissal begun by MainActivityHandler's code 4 message by hiding the
 * bar once the slide-up animation ends.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class MainActivityNoticeAnimationListener implements Animation.AnimationListener {
  final MainActivityHandler handler;

  MainActivityNoticeAnimationListener(MainActivityHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Skipped while the activity is finishing, so the view is not changed during teardown.
    if(!handler.activity.isFinishing()) {
      handler.activity.mNoticeBarLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
