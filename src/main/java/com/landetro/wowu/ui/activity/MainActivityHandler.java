/*
 * Drives MainActivity's tutorial finger animations and the dismissal of its notice bar from
 * messages posted to this handler. Codes 0 to 3 each start one finger swipe step, but only while
 * the tutorial layout is visible, so a step that arrives after the tutorial closes does nothing.
 * Code 4 slides the notice bar up and leaves it to MainActivityNoticeAnimationListener to hide the
 * bar when the slide ends. Other codes are ignored.
 */
package com.landetro.wowu.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.landetro.wowu.R;

class MainActivityHandler extends Handler {
  final MainActivity activity;

  MainActivityHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    switch (msg.what){
      case 0:
        if (activity.mTutorialLayout.getVisibility() == View.VISIBLE) {
          activity.playSecondFingerSwipeRight();
        }
        break;
      case 1:
        if (activity.mTutorialLayout.getVisibility() == View.VISIBLE) {
          activity.playSecondFingerSwipeLeft();
        }
        break;
      case 2:
        if (activity.mTutorialLayout.getVisibility() == View.VISIBLE) {
          activity.playFingerSwipeLeft();
        }
        break;
      case 3:
        if (activity.mTutorialLayout.getVisibility() == View.VISIBLE) {
          activity.playFingerSwipeRight();
        }
        break;
      case 4:
        // Listener is attached before starting so the end of the slide is caught and the bar is
        // set to GONE.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up_minus_end);
        animation.setAnimationListener(new MainActivityNoticeAnimationListener(this));
        activity.mNoticeBarLayout.startAnimation(animation);
        break;
      default:
        break;
    }
  }
}
