/*
 * Reacts when a group in ProgressFragment's expandable list opens. Only the new-matched group
 * triggers work: its "new" badge flag is cleared in the adapter and the server is told through a
 * progress check.
 */
package com.landetro.wowu.ui.fragment;

import android.text.TextUtils;
import android.widget.ExpandableListView;

class ProgressGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final ProgressFragment progressFragment;

    ProgressGroupExpandListener(ProgressFragment progressFragment) {
        this.progressFragment = progressFragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        String groupCode = progressFragment.adapter.getGroup(groupPosition);
        if (TextUtils.equals(groupCode, ProgressFragment.TYPE_NEW_MATCHED)) {
            // The badge is cleared locally before the request, so the flag stays off even if the
            // check request fails.
            progressFragment.adapter.setNewMatchedNewYn(false);
            progressFragment.requestProgressCheck(ProgressFragment.TYPE_NEW_MATCHED);
        }
    }
}
