/*
 * When a finger lifts from the view, starts the scroll view's scroller task on the
 * TapeMeasurePopupActivity picker, and never consumes the touch.
 */
package com.landetro.wowu.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class TapeMeasureTouchListener implements View.OnTouchListener {
    final TapeMeasurePopupActivity activity;

    TapeMeasureTouchListener(TapeMeasurePopupActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.picker.getScrollView().startScrollerTask();
        }
        // Returning false leaves the event unconsumed, so the scroll view still handles the touch
        // and the ruler keeps scrolling normally.
        return false;
    }
}
