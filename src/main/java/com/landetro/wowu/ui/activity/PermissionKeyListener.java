/*
 * Key handler for the permission dialog: releasing the back key dismisses the dialog.
 */
package com.landetro.wowu.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

    class PermissionKeyListener implements DialogInterface.OnKeyListener {
        final PermissionActivity permissionActivity;

        PermissionKeyListener(PermissionActivity permissionActivity) {
            this.permissionActivity = permissionActivity;
        }

        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                this.permissionActivity.mPermissionDialog.dismiss();
            }
            // Returns true for every key, so the dialog's own key handling never runs, for back or
            // for any other key.
            return true;
        }
    }
