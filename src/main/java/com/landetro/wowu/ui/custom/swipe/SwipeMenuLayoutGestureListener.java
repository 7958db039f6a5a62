/*
 * Detects a leftward fling on a swipe menu row and records it in the layout's isFling flag, which
 * each new down event resets.
 */
package com.landetro.wowu.ui.custom.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeMenuLayoutGestureListener extends GestureDetector.SimpleOnGestureListener
{
    SwipeMenuLayoutGestureListener(SwipeMenuLayout swipeLayout)
    {
        super();
        layout = swipeLayout;
    }

    final SwipeMenuLayout layout;

    @Override
    public boolean onDown(MotionEvent e) {
        layout.isFling = false;
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling counts when the finger moved left by more than minFlingDistance and velocityX is
        // below maxVelocityX; for example, moving from x 300 to x 100 covers 200.
        if (e1 != null && e2 != null && e1.getX() - e2.getX() > layout.minFlingDistance && velocityX < layout.maxVelocityX)
        {
            layout.isFling = true;
        }

        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
