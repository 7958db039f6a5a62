/*
 * Takes one location fix for the join profile screen: the latest location in the result is reverse
 * geocoded through the activity, and then location updates are stopped.
 */
package com.landetro.wowu.ui.activity;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class JoinLocationCallback extends LocationCallback {
    final JoinEditProfileActivity activity;

    JoinLocationCallback(JoinEditProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        Location location = locationResult.getLastLocation();
        // getLastLocation can return null, and in that case nothing is geocoded.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            activity.reverseGeocode(latitude, longitude);
        }
        // This runs even when no location arrived, so the first result ends updates either way. It
        // removes the activity's stored callback, which must be this object for the removal to
        // stop it.
        this.activity.fusedLocationClient.removeLocationUpdates(this.activity.locationCallback);
    }
}
