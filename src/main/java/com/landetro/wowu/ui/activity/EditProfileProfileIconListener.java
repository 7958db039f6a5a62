/*
 * Routes debounced clicks to EditProfileActivity.onProfileClick, sharing that handler with two
 * other listeners. ButterKnife's base class drops rapid repeat clicks before doClick runs.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileProfileIconListener extends DebouncingOnClickListener {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EditProfileProfileIconListener(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onProfileClick(view);
    }
}
