/*
 * Shows JoinActivity's text popup tagged "camera_noti", with the alarm title, the camera notice
 * text and an OK button; as a Runnable it can be posted to run later.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;

class JoinCameraPopupRunnable implements Runnable {

    final JoinActivity activity;

    JoinCameraPopupRunnable(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTextPopup("camera_noti", activity.getString(R.string.alarm), activity.getString(R.string.camera_noti), "", "", activity.getString(R.string.ok));
    }

}
