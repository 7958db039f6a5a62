/*
 * Rewinds the top card of the recommend card stack from the given direction over 400 ms, slowing
 * toward the end, and then hides the title rewind button.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.landetro.wowu.ui.custom.cardstackview.Direction;
import com.landetro.wowu.ui.custom.cardstackview.RewindAnimationSetting;

class RecommendDirectionRewindTask implements Runnable {
    private final RecommendFragment recommendFragment;
    private final Direction direction;

    RecommendDirectionRewindTask(RecommendFragment recommendFragment, Direction direction) {
        this.recommendFragment = recommendFragment;
        this.direction = direction;
    }

    @Override
    public void run() {
        RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                .setDirection(direction)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator())
                .build();
        // The animation setting is applied before rewind() so that this rewind uses the given
        // direction and duration.
        recommendFragment.cardStackLayoutManager.setRewindAnimationSetting(setting);
        recommendFragment.mCardStackView.rewind();
        recommendFragment.mTitleRewindButton.setVisibility(View.GONE);
    }
}
