/*
 * Group-click handler for ProgressFragment's expandable list that does its own expand and collapse
 * instead of the list's default toggle. An open group always collapses. A closed new-matched or
 * chat group opens only when its backing list is non-null and non-empty. Any other group code
 * always opens.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

class ProgressGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ProgressFragment progressFragment;

    ProgressGroupClickListener(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 항목이 없는 그룹은 펼치지 않음
        if (parent.isGroupExpanded(groupPosition)) {
            // Collapsing is allowed even when the group's list has since become empty.
            parent.collapseGroup(groupPosition);
        } else {
            String groupCode = progressFragment.adapter.getGroup(groupPosition);
            if (TextUtils.equals(groupCode, ProgressFragment.TYPE_NEW_MATCHED)) {
                // A null list and an empty list are treated the same; the click is consumed and
                // the group stays closed.
                if (progressFragment.newMatchedList == null || progressFragment.newMatchedList.size() <= 0) {
                    return true;
                }
            } else if (TextUtils.equals(groupCode, ProgressFragment.TYPE_CHAT)) {
                if (progressFragment.chatRoomList == null || progressFragment.chatRoomList.size() <= 0) {
                    return true;
                }
            }

            // The second argument asks for an animated expansion, and expanding fires
            // ProgressGroupExpandListener.
            parent.expandGroup(groupPosition, true);
        }
        // Returning true marks the click as handled, so the list does not run its own toggle on
        // top of the one done here.
        return true;
    }
}
