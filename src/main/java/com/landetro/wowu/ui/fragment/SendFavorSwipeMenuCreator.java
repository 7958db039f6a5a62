/*
 * Builds the swipe menus for the favorites expandable list. Each child row gets one delete item,
 * and group rows get no items. A tap on that item reaches the menu click listener with index 0.
 */
package com.landetro.wowu.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.swipe.SwipeMenu;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableCreator;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuItem;

class SendFavorSwipeMenuCreator implements SwipeMenuExpandableCreator {
    private final SendFavorFragment sendFavorFragment;

    SendFavorSwipeMenuCreator(SendFavorFragment sendFavorFragment) {
        this.sendFavorFragment = sendFavorFragment;
    }

    @Override
    public void createChild(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem item = new SwipeMenuItem(sendFavorFragment.getContext());
        // set item background
        item.setBackground(new ColorDrawable(Color.rgb(0xEA, 0x4E, 0x3D)));
        // set item width
        item.setWidth(sendFavorFragment.getResources().getDimensionPixelOffset(R.dimen.x200));
        // set a icon
        item.setIcon(R.drawable.icon_progress_delete_white_nor);
        // add to menu
        menu.addMenuItem(item);
    }

    /**
     * Left empty, so group header rows have no swipe menu.
     */
    @Override
    public void createGroup(SwipeMenu menu) {
    }
}
