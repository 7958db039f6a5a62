/*
 * Debounced click handler that forwards the clicked view to the store activity's onCloverClick.
 * The base class drops repeat taps within its debounce window.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreCloverTapListener extends DebouncingOnClickListener {
    final StoreActivity_ViewBinding storeBinding;
    final StoreActivity storeActivity;

    StoreCloverTapListener(StoreActivity_ViewBinding binding, StoreActivity activity) {
        this.storeBinding = binding;
        this.storeActivity = activity;
    }

    public void doClick(View view) {
        this.storeActivity.onCloverClick(view);
    }
}
