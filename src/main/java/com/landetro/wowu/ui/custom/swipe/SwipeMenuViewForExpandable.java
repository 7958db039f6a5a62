package com.landetro.wowu.ui.custom.swipe;

/**
 * The menu of a SwipeMenuExpandableListView row. Its place in the list is looked up from the view
 * when an item is tapped, so that it gives the group and child the row shows at that moment.
 */
public class SwipeMenuViewForExpandable extends SwipeMenuView {

    public SwipeMenuViewForExpandable(SwipeMenu menu, Swipable listView) {
        super(menu, listView);
    }
}
