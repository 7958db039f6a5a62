/*
 * Forwards each click that passes ButterKnife's debouncing to FilterActivity.onClick, holding the
 * binding that created it and the activity it calls.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterClickListener2 extends DebouncingOnClickListener {
    final FilterActivity_ViewBinding binding;
    final FilterActivity target;

    FilterClickListener2(FilterActivity_ViewBinding binding, FilterActivity filterActivity) {
        this.binding = binding;
        this.target = filterActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed through unchanged, so one handler can serve several views.
        this.target.onClick(view);
    }
}
