/*
 * Swipes the top card of the recommend card stack in the given direction with a slow, decelerating
 * animation. The title rewind button is then shown only after a left swipe.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.landetro.wowu.ui.custom.cardstackview.Direction;
import com.landetro.wowu.ui.custom.cardstackview.Duration;
import com.landetro.wowu.ui.custom.cardstackview.SwipeAnimationSetting;

class RecommendSwipeRunnable implements Runnable {
    final RecommendFragment fragment;

    final Direction direction;

    RecommendSwipeRunnable(RecommendFragment fragment, Direction direction) {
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
        // Set before swipe(), which takes no arguments and so has only the manager's current
        // setting to go by.
        fragment.cardStackLayoutManager.setSwipeAnimationSetting(setting);
        fragment.mCardStackView.swipe();
        // Matches the direction's string form exactly, so only "Left" shows the button and every
        // other direction hides it.
        if (TextUtils.equals(direction.toString(), "Left")) {
            fragment.mTitleRewindButton.setVisibility(View.VISIBLE);
        } else {
            fragment.mTitleRewindButton.setVisibility(View.GONE);
        }
    }
}
