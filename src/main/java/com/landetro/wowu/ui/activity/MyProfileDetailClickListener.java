/*
 * Forwards debounced clicks on a MyProfileDetailActivity view to onViewClick; ButterKnife's base
 * class drops repeat clicks before they reach it.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class MyProfileDetailClickListener extends DebouncingOnClickListener {
        final MyProfileDetailActivity_ViewBinding binding;
        final MyProfileDetailActivity profileActivity;

        MyProfileDetailClickListener(MyProfileDetailActivity_ViewBinding binding, MyProfileDetailActivity profileActivity) {
            this.binding = binding;
            this.profileActivity = profileActivity;
        }

        /**
         * Runs only for clicks that the base class lets through.
         */
        public void doClick(View view) {
            this.profileActivity.onViewClick(view);
        }
    }
