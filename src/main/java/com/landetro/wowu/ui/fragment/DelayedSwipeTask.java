/*
 * Swipes the top card of DatingFragment's card stack in a given direction, using the slow duration
 * and a decelerating interpolator. It then shows the title back button on the host MainActivity
 * when the direction is Left, and hides it otherwise. It touches the fragment's views, so it must
 * run on the main thread while they exist.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.custom.cardstackview.Direction;
import com.landetro.wowu.ui.custom.cardstackview.Duration;
import com.landetro.wowu.ui.custom.cardstackview.SwipeAnimationSetting;

class DelayedSwipeTask implements Runnable {
  final Direction direction;

  final DatingFragment fragment;

  DelayedSwipeTask(DatingFragment fragment, Direction direction) {
    this.fragment = fragment;
    this.direction = direction;
  }

  @Override
  public void run() {
    SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
        .setDirection(direction)
        .setDuration(Duration.Slow.duration)
        .setInterpolator(new DecelerateInterpolator())
        .build();

    this.fragment.layoutManager.setSwipeAnimationSetting(setting);
    this.fragment.mCardStackView.swipe();
    // Compares the string form, so only a direction whose toString() is exactly "Left" shows the
    // button.
    if(TextUtils.equals(direction.toString(), "Left")) {
        ((MainActivity) this.fragment.getActivity()).setTitleBackButtonVisible(View.VISIBLE);
    } else {
        ((MainActivity) this.fragment.getActivity()).setTitleBackButtonVisible(View.GONE);
    }
  }
}
