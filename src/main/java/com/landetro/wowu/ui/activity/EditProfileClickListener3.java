/*
 * Forwards debounced clicks on a third profile-edit view to EditProfileActivity.onProfileClick.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class EditProfileClickListener3 extends DebouncingOnClickListener {
        final EditProfileActivity_ViewBinding binding;
        final EditProfileActivity editProfileActivity;

        EditProfileClickListener3(EditProfileActivity_ViewBinding binding, EditProfileActivity editProfileActivity) {
            this.binding = binding;
            this.editProfileActivity = editProfileActivity;
        }

        /**
         * The same target as the other EditProfile listeners; onProfileClick must branch on the
         * view it receives.
         */
        public void doClick(View view) {
            this.editProfileActivity.onProfileClick(view);
        }
    }
