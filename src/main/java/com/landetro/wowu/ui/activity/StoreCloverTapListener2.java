/*
 * Routes debounced taps on a StoreActivity clover view to onCloverClick, passing the tapped view
 * so the activity can identify the item.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreCloverTapListener2 extends DebouncingOnClickListener {
    final StoreActivity_ViewBinding binding;
    final StoreActivity activity;

    StoreCloverTapListener2(StoreActivity_ViewBinding binding, StoreActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Rapid repeat taps are dropped by the debouncing base class before they reach onCloverClick.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onCloverClick(p0);
    }
}
