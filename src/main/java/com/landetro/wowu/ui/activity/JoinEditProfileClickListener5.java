/*
 * Forwards each debounced click to JoinEditProfileActivity.onProfileClick with the clicked view,
 * holding the binding that created it and the target activity.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinEditProfileClickListener5 extends DebouncingOnClickListener {
    final JoinEditProfileActivity_ViewBinding binding;
    final JoinEditProfileActivity target;

    JoinEditProfileClickListener5(JoinEditProfileActivity_ViewBinding binding, JoinEditProfileActivity joinEditProfileActivity) {
        this.binding = binding;
        this.target = joinEditProfileActivity;
    }

    @Override
    public void doClick(View view) {
        // Only the activity decides what the tap means; this class adds no logic of its own.
        this.target.onProfileClick(view);
    }
}
