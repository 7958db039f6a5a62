/*
 * Handler tied to a LikeHistoryFragment whose handleMessage only passes each message to the base
 * Handler, so posted messages cause no fragment work here.
 */
package com.landetro.wowu.ui.fragment;

import android.os.Handler;
import android.os.Message;

class LikeHistoryHandler extends Handler {
    final LikeHistoryFragment fragment;

    LikeHistoryHandler(LikeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
