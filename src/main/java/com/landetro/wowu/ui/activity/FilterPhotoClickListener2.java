/*
 * Forwards each click on a view of FilterActivity to its onPhotoClick with the clicked view; the
 * ButterKnife base class debounces it first, and the binding is stored but not read here.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterPhotoClickListener2 extends DebouncingOnClickListener {
    final FilterActivity activity;
    final FilterActivity_ViewBinding binding;

    FilterPhotoClickListener2(FilterActivity_ViewBinding filterActivity_ViewBinding, FilterActivity filterActivity) {
        this.binding = filterActivity_ViewBinding;
        this.activity = filterActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onPhotoClick(view);
    }
}
