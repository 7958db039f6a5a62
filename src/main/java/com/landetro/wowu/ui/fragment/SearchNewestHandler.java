/*
 * Handler for a SearchNewestFragment that acts only on the fragment's clover-charge message.
 */
package com.landetro.wowu.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SearchNewestHandler extends Handler {
    final SearchNewestFragment fragment;

    SearchNewestHandler(SearchNewestFragment searchNewestFragment) {
        this.fragment = searchNewestFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // For that message it sets the adapter's selected position to -1 and redraws the list.
        // Other messages get only the base handling.
        if (msg.what == this.fragment.MSG_CLOVER_CHARGE) {
            this.fragment.adapter.setSelectedPosition(-1);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
