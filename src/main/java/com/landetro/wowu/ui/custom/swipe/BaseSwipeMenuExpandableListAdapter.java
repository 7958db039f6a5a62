package com.landetro.wowu.ui.custom.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * An expandable list adapter for SwipeMenuExpandableListView: it gives each row's content view
 * and says which rows may be swiped open. The list puts each content view in a row with its menu.
 */
public abstract class BaseSwipeMenuExpandableListAdapter extends BaseExpandableListAdapter {

    public abstract ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract boolean isGroupSwipable(int groupPosition);

    public abstract boolean isChildSwipable(int groupPosition, int childPosition);

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getGroupViewAndReUsable(groupPosition, isExpanded, convertView, parent).view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getChildViewAndReUsable(groupPosition, childPosition, isLastChild, convertView, parent).view;
    }
}
