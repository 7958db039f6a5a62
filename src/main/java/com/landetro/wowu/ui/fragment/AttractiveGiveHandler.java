/*
 * Handler bound to an AttractiveGiveFragment that adds no message handling of its own, so each
 * message gets only the base Handler behaviour.
 */
package com.landetro.wowu.ui.fragment;

import android.os.Handler;
import android.os.Message;

class AttractiveGiveHandler extends Handler {
    final AttractiveGiveFragment fragment;

    AttractiveGiveHandler(AttractiveGiveFragment attractiveGiveFragment) {
        this.fragment = attractiveGiveFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
