/*
 * Forwards a click to EditProfileActivity.onPhotoClick with the clicked view.
 * DebouncingOnClickListener ignores further clicks until the main thread has handled the current
 * one, so a quick double tap gives one call.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfilePhotoClickListener extends DebouncingOnClickListener {

    final EditProfileActivity_ViewBinding binding;

    final EditProfileActivity activity;

    EditProfilePhotoClickListener(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onPhotoClick(view);
    }
}
