package com.landetro.wowu.ui.custom.swipe;

/**
 * A list whose rows open a SwipeMenuView when swiped sideways: SwipeMenuListView and
 * SwipeMenuExpandableListView.
 */
public interface Swipable {
}
