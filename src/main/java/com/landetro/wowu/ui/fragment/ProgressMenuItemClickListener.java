/*
 * Swipe menu click handler for the ProgressFragment list that asks for confirmation before leaving
 * a match or a chat. It picks the popup from the tag of the touched group and passes the child
 * position as the popup's last argument. It also saves the row's flat list position in
 * selectedIndex.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.swipe.SwipeMenu;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableListView;

class ProgressMenuItemClickListener implements SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable
{
    final ProgressFragment progressFragment;

    ProgressMenuItemClickListener(ProgressFragment fragment)
    {
       this.progressFragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        // The group's tag, not its index, decides the action, so the group order can change
        // without affecting this check.
        String parentTag = this.progressFragment.adapter.getGroup(groupPosition);

        if(TextUtils.equals(parentTag, ProgressFragment.TYPE_NEW_MATCHED))
        {
            // The child position travels as a string; a confirmed popup needs it to know which row
            // to act on.
            this.progressFragment.showDefaultPopup("match_cancel",
                    this.progressFragment.getString(R.string.str_out),
                    this.progressFragment.getString(R.string.match_delete_content),
                    "", this.progressFragment.getString(R.string.cancel),
                    this.progressFragment.getString(R.string.ok), String.valueOf(childPosition));
        }
        else if(TextUtils.equals(parentTag, ProgressFragment.TYPE_CHAT))
        {
            this.progressFragment.showDefaultPopup("chat_delete",
                    this.progressFragment.getString(R.string.str_out),
                    this.progressFragment.getString(R.string.str_chatting_out_contents),
                    "", this.progressFragment.getString(R.string.cancel),
                    this.progressFragment.getString(R.string.str_out), String.valueOf(childPosition));
        }
        // Saved for every click, even in a group that shows no popup. Example: with group 0
        // expanded and holding 3 children, child 2 of group 1 has flat position 7.
        this.progressFragment.selectedIndex = this.progressFragment.mExpandableListView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
        // The same value is returned for every menu item and group.
        return false;
    }
}
