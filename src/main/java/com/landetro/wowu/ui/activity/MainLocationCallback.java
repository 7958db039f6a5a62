/*
 * Handles a fused-location result for MainActivity. It passes the last fix's coordinates to
 * requestLocationUpdate and, when a profile exists but its residence is absent or lacks nation or
 * state, asks the activity to derive the residence from the same coordinates. It then removes
 * location updates, so the activity's callback stops receiving further fixes.
 */
package com.landetro.wowu.ui.activity;

import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.landetro.wowu.network.element.UpdateLocationElement;

class MainLocationCallback extends LocationCallback {

    final MainActivity activity;

    MainLocationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        Location location = locationResult.getLastLocation();
        if (location != null) {
            // Coordinates are sent as decimal strings, so a latitude of 37.5665 becomes "37.5665".
            UpdateLocationElement request = new UpdateLocationElement(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            activity.requestLocationUpdate(request);
            if (activity.myProfile != null) {
                // Fill in the residence from the location when it is missing or incomplete
                if (activity.myProfile.residence == null || (activity.myProfile.residence != null && (TextUtils.isEmpty(activity.myProfile.residence.nation) || TextUtils.isEmpty(activity.myProfile.residence.state)))) {
                    activity.updateResidenceFromLocation(location.getLatitude(), location.getLongitude());
                }
            }
        }

        // Runs even when no location came back, so an empty result still ends the updates; it
        // removes the activity's stored callback field.
        if (activity.fusedLocationClient != null) {
            activity.fusedLocationClient.removeLocationUpdates(activity.locationCallback);
        }
    }
}
