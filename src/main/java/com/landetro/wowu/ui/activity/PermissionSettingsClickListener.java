/*
 * Settings button of the permission dialog. It dismisses the dialog, opens the system app-details
 * settings page for this app, and then finishes the activity.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

    class PermissionSettingsClickListener implements View.OnClickListener {
        final PermissionActivity permissionActivity;

        PermissionSettingsClickListener(PermissionActivity permissionActivity) {
            this.permissionActivity = permissionActivity;
        }

        public void onClick(View v) {
            Intent intent;
            this.permissionActivity.mPermissionDialog.dismiss();

            try {
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: scheme combined with getPackageName selects this app's own details
                // page.
                intent.setData(Uri.parse("package:" + this.permissionActivity.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

                this.permissionActivity.startActivity(intent);
                // finish runs only if startActivity did not throw; any exception is swallowed and
                // the activity stays open.
                this.permissionActivity.finish();
            } catch(Exception e) {}
        }
    }
