package com.landetro.wowu.ui.custom.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter for SwipeMenuListView: it gives each row's content view and says which rows may
 * be swiped open. The list puts each content view in a row with its menu.
 */
public abstract class BaseSwipeListAdapter extends BaseAdapter {

    public abstract ContentViewWrapper getViewAndReUsable(int position, View convertView, ViewGroup parent);

    public abstract boolean isSwipable(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewAndReUsable(position, convertView, parent).view;
    }
}
