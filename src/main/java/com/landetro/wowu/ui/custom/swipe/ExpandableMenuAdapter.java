/*
 * Connects an expandable swipe list's adapter to the list view that owns it. Menu building for
 * group and child rows goes to the list view's menu creator. A tap on a menu item is turned back
 * into group and child positions for the list view's click listener. After a tap, the open row's
 * menu is closed unless that listener returned true.
 */
package com.landetro.wowu.ui.custom.swipe;

import android.content.Context;
import android.widget.ExpandableListView;

class ExpandableMenuAdapter extends SwipeMenuExpandableListAdapter
{
    ExpandableMenuAdapter(SwipeMenuExpandableListView listView, Context context, BaseSwipeMenuExpandableListAdapter adapter, SwipeMenuExpandableListView swipableView)
    {
        super(context, adapter, swipableView);
        this.listView = listView;
    }

    /**
     * Owning list view, read on each call for its menu creator, click listener, touch lock and
     * currently touched row.
     */
    final SwipeMenuExpandableListView listView;

    /**
     * Passes a child item's menu to the list view's menu creator.
     *
     * @param menu ListView Menu
     */
    @Override
    public void createChildMenu(SwipeMenu menu) {
        if (listView.menuCreator != null)
        {
            listView.menuCreator.createChild(menu);
        }
    }

    /**
     * Passes a group item's menu to the list view's menu creator.
     *
     * @param menu ListView Menu
     */
    @Override
    public void createGroupMenu(SwipeMenu menu) {
        if (listView.menuCreator != null)
        {
            listView.menuCreator.createGroup(menu);
        }
    }

    @Override
    public void onItemClick(SwipeMenuViewForExpandable view, SwipeMenu menu, int index)
    {
        boolean flag;
        if (listView.onMenuItemClickListener != null)
        {
            // The menu view is mapped to its flat list position and then to a packed position, so
            // the listener gets group and child indexes instead of a flat row.
            int i = listView.getPositionForView(view);
            final long packedPosition = listView.getExpandableListPosition(i);
            int type = ExpandableListView.getPackedPositionType(packedPosition);
            if (type != ExpandableListView.PACKED_POSITION_TYPE_NULL)
            {
                int group = ExpandableListView.getPackedPositionGroup(packedPosition);
                // a group item has no child position
                int child = type == ExpandableListView.PACKED_POSITION_TYPE_CHILD
                        ? ExpandableListView.getPackedPositionChild(packedPosition) : -1991;
                // A true result from the listener keeps the menu open; false lets the block below
                // close it.
                flag = listView.onMenuItemClickListener.onMenuItemClick(group, child, menu, index);
            } else
            {
                flag = false;
            }
        } else
        {
            flag = false;
        }

        // The touched row is read under touchLock. With no listener, or a null position type, flag
        // stays false and the menu slides shut.
        synchronized (listView.touchLock)
        {
            if (listView.touchView != null && !flag)
            {
                listView.touchView.smoothCloseMenu();
            }
        }
    }
}
