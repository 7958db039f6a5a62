package com.landetro.wowu.ui.fragment;

import com.landetro.wowu.ui.custom.swipe.SwipeMenu;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableListView;

/**
 * Turns a tap on a swipe menu item into removal of the matching favorite.
 */
class SendFavorMenuItemClickListener implements SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable {
    private final SendFavorFragment sendFavorFragment;

    SendFavorMenuItemClickListener(SendFavorFragment sendFavorFragment) {
        this.sendFavorFragment = sendFavorFragment;
    }

    @Override
    public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        boolean swipeLock = false;
        if (sendFavorFragment.responseData != null) {
            switch (groupPosition) {
                case 0:
                    // A missing list or a child position past its end, for example position 3 in a
                    // list of 3, returns false before any removal.
                    if (sendFavorFragment.responseData.sendGoodList == null || sendFavorFragment.responseData.sendGoodList.size() <= childPosition) {
                        return false;
                    }
                    sendFavorFragment.removeLike(sendFavorFragment.responseData.sendGoodList.get(childPosition).favoriteSeq);
                    break;
                case 1:
                    if (sendFavorFragment.responseData.sendLikeList == null || sendFavorFragment.responseData.sendLikeList.size() <= childPosition) {
                        return false;
                    }
                    sendFavorFragment.removeLike(sendFavorFragment.responseData.sendLikeList.get(childPosition).favoriteSeq);
                    break;
            }
        }

        // Stays false on every path, including after a removal.
        return swipeLock;
    }
}
