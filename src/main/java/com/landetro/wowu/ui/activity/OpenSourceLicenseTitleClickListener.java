/*
 * Sends debounced clicks on a title in the open-source license screen to
 * OpenSourceLicenseActivity.onTitleClick.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class OpenSourceLicenseTitleClickListener extends DebouncingOnClickListener {
        final OpenSourceLicenseActivity_ViewBinding binding;
        final OpenSourceLicenseActivity licenseActivity;

        OpenSourceLicenseTitleClickListener(OpenSourceLicenseActivity_ViewBinding binding, OpenSourceLicenseActivity licenseActivity) {
            this.binding = binding;
            this.licenseActivity = licenseActivity;
        }

        /**
         * Called by DebouncingOnClickListener after it filters out repeat clicks; the view passed
         * on is the one that was clicked.
         */
        public void doClick(View view) {
            this.licenseActivity.onTitleClick(view);
        }
    }
