package com.landetro.wowu.ui.activity;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Result of the location settings check. When the settings already suffice, requestDeniedPermissions runs at once;
 * when the user can change them, the settings dialog opens and its result comes back to
 * onActivityResult under mSettingsRequestCode.
 */
class PermissionLocationSettingsCallback implements ResultCallback<LocationSettingsResult> {

    final PermissionActivity activity;

    PermissionLocationSettingsCallback(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                activity.requestDeniedPermissions();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(activity, activity.mSettingsRequestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
