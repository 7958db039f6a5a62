/*
 * Group-row click listener that returns true for every group, so the ExpandableListView treats the
 * click as handled and does not expand or collapse the group.
 */
package com.landetro.wowu.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class ReceiveFavorGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ReceiveFavorFragment fragment;

    ReceiveFavorGroupClickListener(ReceiveFavorFragment receiveFavorFragment) {
        this.fragment = receiveFavorFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
