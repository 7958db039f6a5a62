/*
 * Saves a received device location as latitude and longitude decimal strings in
 * updateLocationElement, which LoginCallback checks after a successful login.
 */
package com.landetro.wowu.ui.activity;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.landetro.wowu.network.element.UpdateLocationElement;

class LoginLocationSuccessListener implements OnSuccessListener<Location> {
    final LoginActivity activity;

    LoginLocationSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location) {
        // A null location leaves any earlier element untouched; with none set, a successful login
        // finishes without a location update.
        if (location != null) {
            activity.updateLocationElement = new UpdateLocationElement(
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }
}
