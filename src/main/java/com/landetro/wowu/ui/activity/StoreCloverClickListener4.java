/*
 * Forwards debounced clicks on StoreActivity clover items to onCloverClick, passing the clicked
 * view so the activity can tell which item was chosen.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreCloverClickListener4 extends DebouncingOnClickListener {
    final StoreActivity_ViewBinding binding;
    final StoreActivity activity;

    StoreCloverClickListener4(StoreActivity_ViewBinding binding, StoreActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * ButterKnife's base class calls this only for accepted clicks, so a quick double tap on an
     * item triggers one call.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onCloverClick(p0);
    }
}
