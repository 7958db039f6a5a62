/*
 * Does the same job for a second bound view: clicks that pass the debouncing base class go to
 * CharmActivity.onClick, which tells the two views apart by the view argument.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class CharmClickListener2 extends DebouncingOnClickListener {
        final CharmActivity_ViewBinding binding;
        final CharmActivity charmActivity;

        CharmClickListener2(CharmActivity_ViewBinding binding, CharmActivity charmActivity) {
            this.binding = binding;
            this.charmActivity = charmActivity;
        }

        /**
         * Runs only for clicks the base class lets through.
         */
        public void doClick(View view) {
            this.charmActivity.onClick(view);
        }
    }
