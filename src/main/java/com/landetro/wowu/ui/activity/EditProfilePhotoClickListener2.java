/*
 * Debounced click handler that passes the clicked view straight to the edit-profile activity's
 * onPhotoClick, so repeat taps inside the base class's debounce window are dropped.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfilePhotoClickListener2 extends DebouncingOnClickListener {
    final EditProfileActivity_ViewBinding profileBinding;
    final EditProfileActivity profileActivity;

    EditProfilePhotoClickListener2(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.profileBinding = binding;
        this.profileActivity = activity;
    }

    public void doClick(View view) {
        this.profileActivity.onPhotoClick(view);
    }
}
