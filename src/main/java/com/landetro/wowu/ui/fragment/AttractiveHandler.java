/*
 * Handler that holds a reference to an AttractiveFragment and processes messages only through the
 * base Handler behavior.
 */
package com.landetro.wowu.ui.fragment;

import android.os.Handler;
import android.os.Message;

class AttractiveHandler extends Handler {

    final AttractiveFragment attractiveFragment;

    AttractiveHandler(AttractiveFragment attractiveFragment)
    {
        this.attractiveFragment = attractiveFragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
