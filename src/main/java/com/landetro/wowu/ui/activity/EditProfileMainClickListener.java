/*
 * Sends a debounced click to the shared EditProfileActivity.onProfileClick handler along with the
 * tapped view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileMainClickListener extends DebouncingOnClickListener {

    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EditProfileMainClickListener(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The handler is the same one the other edit-profile listeners call, so it must tell the
        // views apart itself.
        activity.onProfileClick(view);
    }

}
