/*
 * A Runnable posted to the main looper that loads the PushData photo with Glide, using sizes from
 * the y120 and y30 dimension resources. It hands the result to a LargeIconTarget, which uses the
 * builder and manager kept here to post the notification once the load ends.
 */
package com.landetro.wowu.fcm;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.ui.glide.GlideUtils;

class LargeIconLoader implements Runnable {
    final MyFirebaseMessagingService service;
    final NotificationCompat.Builder builder;
    final PushData data;
    /**
     * Held so the target can post the notification after the asynchronous load finishes.
     */
    final NotificationManager manager;
    LargeIconLoader(final MyFirebaseMessagingService service, final NotificationCompat.Builder builder,
                    final PushData data, final NotificationManager manager) {
        this.service = service;
        this.builder = builder;
        this.data = data;
        this.manager = manager;
    }

    @Override
    public void run() {
        LargeIconTarget target = new LargeIconTarget(this);
        GlideUtils.displayImageFromUrl(Glide.with(WowUApplication.getContext()), data.photoUrl, target
                , service.getResources().getDimensionPixelOffset(R.dimen.y120)
                , service.getResources().getDimensionPixelOffset(R.dimen.y120)
                , service.getResources().getDimensionPixelOffset(R.dimen.y30));
    }
}
