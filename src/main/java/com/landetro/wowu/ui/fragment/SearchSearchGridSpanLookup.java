/*
 * Sets each search result's grid width from the fragment's searchList: entries with viewType 0 or
 * 2 span 2 columns, and all other view types take 1.
 */
package com.landetro.wowu.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

class SearchSearchGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private final SearchSearchFragment fragment;

    SearchSearchGridSpanLookup(SearchSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // position must be a valid index into searchList, so the list has to match the adapter's
        // item count; for example, viewType 1 gives 1.
        if (fragment.searchList.get(position).viewType == 0 || fragment.searchList.get(position).viewType == 2) {
            return 2;
        } else {
            return 1;
        }
    }
}
