/*
 * Debounced click listener that also calls EditProfileActivity.onPhotoClick with the clicked view.
 * Extra taps are dropped until the main thread has processed the current click.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileTapListener extends DebouncingOnClickListener {

    final EditProfileActivity_ViewBinding binding;

    final EditProfileActivity activity;

    EditProfileTapListener(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onPhotoClick(view);
    }
}
