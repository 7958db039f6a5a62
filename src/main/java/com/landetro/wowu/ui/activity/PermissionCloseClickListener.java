/*
 * Close button of the permission dialog: it dismisses the dialog and then calls
 * PermissionActivity.applicationFinish.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

    class PermissionCloseClickListener implements View.OnClickListener {
        final PermissionActivity permissionActivity;

        PermissionCloseClickListener(PermissionActivity permissionActivity) {
            this.permissionActivity = permissionActivity;
        }

        public void onClick(View v) {
            // The dialog is dismissed first, so its window does not outlive the finishing
            // activity.
            this.permissionActivity.mPermissionDialog.dismiss();
            this.permissionActivity.applicationFinish();
        }
    }
