/*
 * Does the same message handling for the expandable adapter, except that message 0 opens the menu
 * at arg1 and refreshes the pending menu at once, with no delayed step.
 */
package com.landetro.wowu.ui.custom.swipe;

import android.os.Handler;
import android.os.Message;

class SwipeMenuExpandableListAdapterHandler extends Handler
{
    SwipeMenuExpandableListAdapterHandler(SwipeMenuExpandableListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    final SwipeMenuExpandableListAdapter adapter;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                adapter.expandableListView.smoothOpenMenu(msg.arg1);
                // Unlike case 1, this refresh runs without first checking that pendingMenu is set.
                adapter.updatePendingMenu();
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
