/*
 * Passes debounced photo taps in EditProfileActivity to onPhotoClick along with the tapped view,
 * so one handler can serve several photo slots.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfilePhotoClickListener3 extends DebouncingOnClickListener {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EditProfilePhotoClickListener3(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The view is handed on so that onPhotoClick can work out which photo was tapped.
     */
    @Override
    public void doClick(View p0) {
        this.activity.onPhotoClick(p0);
    }
}
