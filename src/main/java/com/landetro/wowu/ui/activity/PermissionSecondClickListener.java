/*
 * Sends a debounced click to PermissionActivity.onClick, the same handler the first permission
 * listener uses, along with the tapped view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionSecondClickListener extends DebouncingOnClickListener {

    final PermissionActivity_ViewBinding binding;
    final PermissionActivity activity;

    PermissionSecondClickListener(PermissionActivity_ViewBinding binding, PermissionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only clicks that pass the parent's debounce check reach this call.
        activity.onClick(view);
    }

}
