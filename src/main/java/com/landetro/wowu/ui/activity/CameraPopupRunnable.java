/*
 * Shows the camera notice popup on the given PhotoInputActivity when run, with the alarm title,
 * the camera notice text and one OK button.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;

class CameraPopupRunnable implements Runnable {
    final PhotoInputActivity activity;

    CameraPopupRunnable(PhotoInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTextPopup("camera_noti", activity.getString(R.string.alarm), activity.getString(R.string.camera_noti), "", "", activity.getString(R.string.ok));
    }
}
