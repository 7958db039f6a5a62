/*
 * Forwards each debounced click to StoreActivity.onPremiumClick with the clicked view, holding the
 * binding that created it and the target activity.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StorePremiumClickListener extends DebouncingOnClickListener {
    final StoreActivity_ViewBinding binding;
    final StoreActivity target;

    StorePremiumClickListener(StoreActivity_ViewBinding binding, StoreActivity storeActivity) {
        this.binding = binding;
        this.target = storeActivity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed unchanged so one handler can serve several views.
        this.target.onPremiumClick(view);
    }
}
