/*
 * Passes a debounced click to SendFlowerMessageActivity.onClick with the tapped view, sharing one
 * handler with the other flower-message listeners.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendFlowerMessageFirstClickListener extends DebouncingOnClickListener {

    final SendFlowerMessageActivity_ViewBinding binding;
    final SendFlowerMessageActivity activity;

    SendFlowerMessageFirstClickListener(SendFlowerMessageActivity_ViewBinding binding, SendFlowerMessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Fast repeat taps are filtered by DebouncingOnClickListener before this call.
        activity.onClick(view);
    }

}
