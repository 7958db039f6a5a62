/*
 * Sends debounced taps on the ideal-date control of EditProfileActivity to onIdealDateClick, which
 * takes no arguments, so the clicked view is dropped.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileIdealDateClickListener extends DebouncingOnClickListener {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EditProfileIdealDateClickListener(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The view argument is ignored here, because the activity method needs no view to know which
     * control was tapped.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onIdealDateClick();
    }
}
