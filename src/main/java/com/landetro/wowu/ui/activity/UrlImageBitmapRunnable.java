/*
 * Runnable that sets a prepared bitmap on UrlImageViewerActivity's imageView, posted through that
 * view so the call runs on the UI thread.
 */
package com.landetro.wowu.ui.activity;

import android.graphics.Bitmap;

class UrlImageBitmapRunnable implements Runnable {
    final UrlImageGlideListener owner;
    final Bitmap bitmap;

    UrlImageBitmapRunnable(UrlImageGlideListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    public void run() {
        this.owner.activity.imageView.setImageBitmap(this.bitmap);
    }
}
