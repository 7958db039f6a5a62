/*
 * Swipe-menu click listener for received-likes rows; it asks the fragment to remove the like of
 * the swiped child row.
 */
package com.landetro.wowu.ui.fragment;

import com.landetro.wowu.ui.custom.swipe.SwipeMenu;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableListView;

class ReceiveFavorMenuItemClickListener implements SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable {
    final ReceiveFavorFragment fragment;

    ReceiveFavorMenuItemClickListener(ReceiveFavorFragment receiveFavorFragment) {
        this.fragment = receiveFavorFragment;
    }

    @Override
    public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        ReceiveFavorFragment receiveFavorFragment;
        // The size check skips positions past the current list; for example, childPosition 3 with
        // only 3 entries does nothing. index is not read, and the child menu holds a single delete
        // item.
        if (!(this.fragment.receiveResponse == null || this.fragment.receiveResponse.receiveGoodList == null || this.fragment.receiveResponse.receiveGoodList.size() <= childPosition)) {
            receiveFavorFragment = this.fragment;
            receiveFavorFragment.removeLike(receiveFavorFragment.receiveResponse.receiveGoodList.get(childPosition).favoriteSeq);
        }
        return false;
    }
}
