package com.landetro.wowu.ui.custom.swipe;

/**
 * Fills the swipe menus of a SwipeMenuExpandableListView. A menu left empty can't be opened.
 */
public interface SwipeMenuExpandableCreator {
    void createGroup(SwipeMenu menu);

    void createChild(SwipeMenu menu);
}
