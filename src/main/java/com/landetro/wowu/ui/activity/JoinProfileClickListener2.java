/*
 * Debounced click listener that forwards each accepted click to
 * JoinEditProfileActivity.onProfileClick, passing the clicked view through so the activity can
 * tell its sources apart.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinProfileClickListener2 extends DebouncingOnClickListener
{
    final JoinEditProfileActivity_ViewBinding binding;
    final JoinEditProfileActivity activity;

    JoinProfileClickListener2(JoinEditProfileActivity_ViewBinding binding, JoinEditProfileActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v)
    {
        activity.onProfileClick(v);
    }
}
