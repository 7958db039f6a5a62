/*
 * Forwards taps on a bound title view to EditProfileActivity.onTitleClick. ButterKnife's
 * debouncing base class ignores further taps until its re-enable has run.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileTitleClickListener2 extends DebouncingOnClickListener {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EditProfileTitleClickListener2(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is handed on as is.
        activity.onTitleClick(view);
    }
}
