/*
 * Saves a received device location on JoinActivity as an UpdateLocationElement holding latitude
 * and longitude as decimal strings.
 */
package com.landetro.wowu.ui.activity;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.landetro.wowu.network.element.UpdateLocationElement;

class JoinLocationSuccessListener implements OnSuccessListener<Location> {
    final JoinActivity activity;

    JoinLocationSuccessListener(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location) {
        // A null location leaves any earlier locationElement untouched.
        if (location != null) {
            activity.locationElement = new UpdateLocationElement(
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }
}
