/*
 * Pull-to-refresh on the visitors screen reloads the visitor list by calling loadDiscoverVisitors
 * with 0.
 */
package com.landetro.wowu.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchVisitorsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchVisitorsFragment fragment;

    SearchVisitorsRefreshListener(SearchVisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadDiscoverVisitors(0);
    }
}
