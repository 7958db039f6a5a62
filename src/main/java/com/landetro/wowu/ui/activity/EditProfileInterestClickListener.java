/*
 * Sends debounced taps on the interest control of EditProfileActivity to onInterestClick, which
 * takes no arguments, so the clicked view is discarded.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileInterestClickListener extends DebouncingOnClickListener {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EditProfileInterestClickListener(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Calls the no-argument handler after the debouncing base class accepts the click, so quick
     * double taps invoke it only once.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onInterestClick();
    }
}
