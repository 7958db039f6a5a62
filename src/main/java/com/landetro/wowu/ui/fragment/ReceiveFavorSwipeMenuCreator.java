/*
 * Builds the swipe menus for the received-likes list. Each child row gets one delete item, and
 * createGroup adds nothing, so group rows have no menu items.
 */
package com.landetro.wowu.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.swipe.SwipeMenu;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableCreator;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuItem;

class ReceiveFavorSwipeMenuCreator implements SwipeMenuExpandableCreator {
    final ReceiveFavorFragment fragment;

    ReceiveFavorSwipeMenuCreator(ReceiveFavorFragment receiveFavorFragment) {
        this.fragment = receiveFavorFragment;
    }

    @Override
    public void createChild(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.fragment.getContext());
        // The background is the RGB color 234, 78, 61. The width is the pixel offset of the x200
        // dimension resource, and a white delete icon is drawn on it.
        deleteItem.setBackground(new ColorDrawable(Color.rgb(234, 78, 61)));
        deleteItem.setWidth(this.fragment.getResources().getDimensionPixelOffset(R.dimen.x200));
        deleteItem.setIcon(R.drawable.icon_progress_delete_white_nor);
        menu.addMenuItem(deleteItem);
    }

    @Override
    public void createGroup(SwipeMenu menu) {
    }
}
