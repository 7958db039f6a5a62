/*
 * Handles messages posted to the dating detail screen. Message code 0 clears the adapter's
 * selected position and redraws the list, and other codes are passed only to the base Handler.
 */
package com.landetro.wowu.ui.activity;

import android.os.Handler;
import android.os.Message;

class DatingDetailHandler extends Handler {
    final DatingDetailActivity activity;

    DatingDetailHandler(DatingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                // The selection is reset before the notify so every rebound row sees the cleared
                // position.
                activity.adapter.setSelectedPosition(-1);
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
