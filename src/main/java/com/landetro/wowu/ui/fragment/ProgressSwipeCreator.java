/*
 * Builds the swipe menus for ProgressFragment's expandable list. Group rows get no menu items, and
 * each child row gets one delete item with a red background, a width from the x200 dimension and a
 * white delete icon.
 */
package com.landetro.wowu.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.swipe.SwipeMenu;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableCreator;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuItem;

class ProgressSwipeCreator implements SwipeMenuExpandableCreator
{

    final ProgressFragment progressFragment;

    ProgressSwipeCreator(ProgressFragment fragment)
    {
        this.progressFragment = fragment;
    }

    @Override
    public void createGroup(SwipeMenu menu) {
        // nothing
    }

    /**
     * A new item is built for each child menu from the fragment's context and resources, so the
     * fragment must be attached when menus are created.
     */
    @Override
    public void createChild(SwipeMenu menu) {
        // create delete item
        SwipeMenuItem item = new SwipeMenuItem(progressFragment.getContext());
        // set item background
        item.setBackground(new ColorDrawable(Color.rgb( 0xEA , 0x4E , 0x3D ) ) );
        // set item width
        item.setWidth(progressFragment.getResources().getDimensionPixelOffset(R.dimen.x200));
        // The icon is drawn over the red background set above.
        item.setIcon(R.drawable.icon_progress_delete_white_nor);
        // add to menu
        menu.addMenuItem(item);

    }
}
