package com.landetro.wowu.ui.custom.cardstackview;

import android.view.View;

/**
 * Told of what happens to the cards of a CardStackView, on the main thread. When onCardSwiped
 * runs, getTopPosition() already points past the swiped card; when onCardRewound runs, it points
 * at the card that came back, and getTopView() is that card.
 */
public interface CardStackListener {
    /**
     * While the user drags the top card. ratio runs from 0 at rest to 1 at the swipe threshold.
     */
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    /**
     * A dragged card was let go short of the threshold and went back to its place.
     */
    void onCardCanceled();

    /**
     * A card has settled on top of the stack.
     */
    void onCardAppeared(View view, int position);

    /**
     * The top card has left the stack; called just before onCardSwiped.
     */
    void onCardDisappeared(View view, int position);
}
