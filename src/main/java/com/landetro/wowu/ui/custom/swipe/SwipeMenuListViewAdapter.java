/*
 * Flat-list counterpart of the expandable menu adapter. Menu building goes to the list view's
 * creator, and a menu tap goes to its click listener with the row position the menu view holds.
 */
package com.landetro.wowu.ui.custom.swipe;

import android.content.Context;

class SwipeMenuListViewAdapter extends SwipeMenuAdapter
{
    SwipeMenuListViewAdapter(SwipeMenuListView listview, Context context, BaseSwipeListAdapter adapter, SwipeMenuListView swipableListView)
    {
        super(context, adapter, swipableListView);
        this.listview = listview;
    }

    final SwipeMenuListView listview;

    /**
     * 메뉴 생성 위해 사용자 Listener를 호출.
     *
     * @param menu ListView Menu
     */
    @Override
    public void createMenu(SwipeMenu menu) {
        if (listview.menuCreator != null)
        {
            listview.menuCreator.create(menu);
        }
    }

    @Override
    public void onItemClick(SwipeMenuView menuView, SwipeMenu menu, int index)
    {
        boolean flag = false;
        if (listview.onMenuItemClickListener != null)
        {
            // The position comes from SwipeMenuView.setPosition, so it is only as current as the
            // last call made there.
            flag = listview.onMenuItemClickListener.onMenuItemClick(menuView.getPosition(), menu, index);
        }

        // Unless the listener returned true, the touched row's menu is closed under touchLock.
        synchronized (listview.touchLock)
        {
            if (listview.touchView != null && !flag)
            {
                listview.touchView.smoothCloseMenu();
            }
        }
    }
}
