/*
 * Forwards each click on a view of DatingDetailActivity to its onViewClick; the ButterKnife base
 * class debounces the click first, and doClick never reads the stored binding.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailClickListener4 extends DebouncingOnClickListener {
    final DatingDetailActivity activity;
    final DatingDetailActivity_ViewBinding binding;

    DatingDetailClickListener4(DatingDetailActivity_ViewBinding datingDetailActivity_ViewBinding, DatingDetailActivity datingDetailActivity) {
        this.binding = datingDetailActivity_ViewBinding;
        this.activity = datingDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
