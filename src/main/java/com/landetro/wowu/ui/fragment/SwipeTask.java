/*
 * Rewinds DatingFragment's card stack from the given direction over 400 ms with deceleration. The
 * rewind setting is stored on the layout manager before rewind() is called. Afterwards the title
 * back button on the host MainActivity is always hidden.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.custom.cardstackview.Direction;
import com.landetro.wowu.ui.custom.cardstackview.RewindAnimationSetting;

class SwipeTask implements Runnable {
  final Direction direction;

  final DatingFragment fragment;

  SwipeTask(DatingFragment fragment, Direction direction) {
    this.fragment = fragment;
    this.direction = direction;
  }

  @Override
  public void run() {
    RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
            .setDirection(direction)
            .setDuration(400)
            .setInterpolator(new DecelerateInterpolator())
            .build();
    this.fragment.layoutManager.setRewindAnimationSetting(setting);
    this.fragment.mCardStackView.rewind();

    ((MainActivity) this.fragment.getActivity()).setTitleBackButtonVisible(View.GONE);
  }
}
