/*
 * Chains scale animations on one view through the adapter, reading the view's Integer tag as a
 * step count. Below 4 the next step starts at once; at 4 or more the tag resets to 0 and the next
 * round starts 1.8 seconds later on the adapter's handler.
 */
package com.landetro.wowu.ui.adapter;

import android.view.View;
import android.view.animation.Animation;

final class ScaleAnimationListener implements Animation.AnimationListener {

    final RecommendCardStackAdapter adapter;
    final View view;

    final float scaleX;
    final float scaleY;

    ScaleAnimationListener(RecommendCardStackAdapter adapter, View view, float scaleX, float scaleY) {
        this.adapter = adapter;
        this.view = view;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The chain stops when the fragment is no longer added or the view is disabled.
        if (this.adapter.fragment.isAdded() && this.view.isEnabled()) {
            if (((Integer) this.view.getTag()).intValue() < 4) {
                this.adapter.scaleView(this.view, this.scaleX, this.scaleY);
            } else {
                // restart the scale sequence after a pause
                this.view.setTag(Integer.valueOf(0));
                this.adapter.handler.postDelayed(new ScaleViewRunnable(this), 1800L);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
