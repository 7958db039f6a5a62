package com.landetro.wowu.ui.activity;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Result of the location settings check. When the settings already suffice, startLocationUpdates runs at once;
 * when the user can change them, the settings dialog opens and its result comes back to
 * onActivityResult under permissionRequestCode.
 */
class LocationSettingsResultCallback implements ResultCallback<LocationSettingsResult> {

    final JoinEditProfileActivity activity;

    LocationSettingsResultCallback(JoinEditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                activity.startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(activity, activity.permissionRequestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
