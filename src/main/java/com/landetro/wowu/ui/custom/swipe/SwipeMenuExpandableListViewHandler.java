/*
 * Handler tied to an expandable swipe list view; every message goes straight to the base Handler,
 * whose default handling does nothing.
 */
package com.landetro.wowu.ui.custom.swipe;

import android.os.Handler;
import android.os.Message;

class SwipeMenuExpandableListViewHandler extends Handler
{
    SwipeMenuExpandableListViewHandler(SwipeMenuExpandableListView listView)
    {
        super();
        this.listView = listView;
    }

    final SwipeMenuExpandableListView listView;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
