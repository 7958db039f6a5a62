package com.landetro.wowu.ui.custom.cardstackview;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * How CardStackView.rewind() brings the last swiped card back: the side it comes in from, and the
 * animation's length and pace. With no direction set the card comes back from the side it left
 * by.
 */
public class RewindAnimationSetting {
    /**
     * null means the side the card was swiped to.
     */
    final Direction direction;
    final int duration;
    final Interpolator interpolator;

    private RewindAnimationSetting(Direction direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public static class Builder {
        private Direction direction = null;
        private int duration = Duration.Normal.duration;
        private Interpolator interpolator = new DecelerateInterpolator();

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public RewindAnimationSetting build() {
            return new RewindAnimationSetting(direction, duration, interpolator);
        }
    }
}
