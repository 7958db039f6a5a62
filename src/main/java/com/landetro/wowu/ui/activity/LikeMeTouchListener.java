/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never gets the event and no click fires.
 */
package com.landetro.wowu.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class LikeMeTouchListener implements View.OnTouchListener {

    final LikeMeActivity activity;

    LikeMeTouchListener(LikeMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
