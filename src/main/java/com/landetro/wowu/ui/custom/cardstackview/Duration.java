package com.landetro.wowu.ui.custom.cardstackview;

/**
 * Lengths of the card animations in milliseconds.
 */
public enum Duration {
    /**
     * Used for cards thrown or put back by hand, and when no setting gives a duration.
     */
    Normal(200),
    Slow(500);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
