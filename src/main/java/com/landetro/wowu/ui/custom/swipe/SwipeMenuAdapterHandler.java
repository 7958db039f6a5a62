/*
 * Runs swipe menu steps for SwipeMenuAdapter on the handler's thread. Message 0 opens the menu at
 * row arg1, and message 1 refreshes the adapter's pending menu if one is set.
 */
package com.landetro.wowu.ui.custom.swipe;

import android.os.Handler;
import android.os.Message;

class SwipeMenuAdapterHandler extends Handler
{
    SwipeMenuAdapterHandler(SwipeMenuAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    final SwipeMenuAdapter adapter;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // open the menu at the given position, then follow up shortly after
                adapter.swipeListView.smoothOpenMenu(msg.arg1);
                // Queues the message 1 refresh 250 ms after the open starts; message codes other
                // than 0 and 1 fall through untouched.
                sendEmptyMessageDelayed(1, 250L);
                break;
            case 1:
                if (adapter.pendingMenu != null)
                {
                    adapter.updatePendingMenu();
                }
                break;
        }
        super.handleMessage(msg);
    }
}
