/*
 * Forwards taps on a bound photo view to EditProfileActivity.onPhotoClick. ButterKnife's
 * debouncing base class ignores further taps until its posted re-enable has run.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfilePhotoClickListener32 extends DebouncingOnClickListener {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EditProfilePhotoClickListener32(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is handed on as is.
        activity.onPhotoClick(view);
    }
}
