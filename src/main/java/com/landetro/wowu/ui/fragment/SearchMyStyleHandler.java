/*
 * Handler tied to a SearchMyStyleFragment with no message handling of its own; every message goes
 * to the base Handler.
 */
package com.landetro.wowu.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SearchMyStyleHandler extends Handler {
    final SearchMyStyleFragment fragment;

    SearchMyStyleHandler(SearchMyStyleFragment searchMyStyleFragment) {
        this.fragment = searchMyStyleFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
