/*
 * Reports a rewind of a liked card to the server, then animates the card back onto the stack over
 * 400 ms and hides the title rewind button.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.ui.custom.cardstackview.RewindAnimationSetting;

class RecommendLikeRewindTask implements Runnable {
    private final RecommendFragment recommendFragment;

    RecommendLikeRewindTask(RecommendFragment recommendFragment) {
        this.recommendFragment = recommendFragment;
    }

    @Override
    public void run() {
        //like rewind api call
        MatchUpdateElement element = new MatchUpdateElement();
        // The card just swiped sits one below the stack's top position, so a top position of 3
        // reads likeList index 2; this is read before rewind() is called.
        element.setUserSeq(recommendFragment.likeList.get(recommendFragment.cardStackLayoutManager.getTopPosition() - 1).userSeq);
        element.setDateStatus(RecommendFragment.TYPE_REWIND);
        element.setLocation(RecommendFragment.TYPE_LIKE);
        recommendFragment.sendMatchUpdate(element);

        // No direction is set here, unlike the direction rewind task, so the builder's default
        // direction applies.
        RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator())
                .build();
        recommendFragment.cardStackLayoutManager.setRewindAnimationSetting(setting);
        recommendFragment.mCardStackView.rewind();
        recommendFragment.mTitleRewindButton.setVisibility(View.GONE);
    }
}
