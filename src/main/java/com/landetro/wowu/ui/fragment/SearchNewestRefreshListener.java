/*
 * Swipe-to-refresh listener that calls the fragment's requestNewMemberData each time the user
 * pulls down.
 */
package com.landetro.wowu.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchNewestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchNewestFragment fragment;

    SearchNewestRefreshListener(SearchNewestFragment searchNewestFragment) {
        this.fragment = searchNewestFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.requestNewMemberData();
    }
}
