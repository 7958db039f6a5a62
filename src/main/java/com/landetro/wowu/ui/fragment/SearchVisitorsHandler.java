/*
 * Clears the visitor list's selection when message code 0 arrives, by setting the selected
 * position to -1 and redrawing the list. Other codes do nothing.
 */
package com.landetro.wowu.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SearchVisitorsHandler extends Handler {
    final SearchVisitorsFragment fragment;

    SearchVisitorsHandler(SearchVisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                fragment.adapter.setSelectedPosition(-1);
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
