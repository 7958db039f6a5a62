package com.landetro.wowu.fcm;

import android.app.Notification;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class LargeIconTarget extends SimpleTarget {
    final LargeIconLoader loader;
    LargeIconTarget(LargeIconLoader loader) {
        this.loader = loader;
    }

    /**
     * Uses the image as large icon when it arrives as a BitmapDrawable, else posts without it. The
     * id is the push code, as on the no-photo path, so a later push with that code replaces it.
     */
    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        if (null != resource && resource instanceof BitmapDrawable) {
            loader.builder.setLargeIcon(((BitmapDrawable)resource).getBitmap());
        }
        post();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        post();
    }

    private void post() {
        Notification notification = loader.builder.build();
        int notificationId = Integer.parseInt(loader.data.pushCode);
        loader.manager.notify(notificationId, notification);
    }
}
