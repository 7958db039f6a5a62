/*
 * Handler bound to an AttractiveReceiveFragment with no message handling of its own; every message
 * is passed straight to the base Handler.
 */
package com.landetro.wowu.ui.fragment;

import android.os.Handler;
import android.os.Message;

class AttractiveReceiveHandler extends Handler {
    final AttractiveReceiveFragment fragment;

    AttractiveReceiveHandler(AttractiveReceiveFragment attractiveReceiveFragment) {
        this.fragment = attractiveReceiveFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
