package com.landetro.wowu.ui.custom.cardstackview;

/**
 * Whether the top card may be swiped by code (CardStackView.swipe()) and by the user's drag.
 */
public enum SwipeableMethod {
    AutomaticAndManual(true, true);

    final boolean automatic;
    final boolean manual;

    SwipeableMethod(boolean automatic, boolean manual) {
        this.automatic = automatic;
        this.manual = manual;
    }
}
