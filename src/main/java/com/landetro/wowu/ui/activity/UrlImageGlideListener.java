package com.landetro.wowu.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that scales a loaded BitmapDrawable to fit the screen while keeping its aspect
 * ratio, then posts the result to UrlImageViewerActivity's imageView through
 * UrlImageBitmapRunnable. Both callbacks return false, so Glide still carries out its own handling
 * of the target.
 */
class UrlImageGlideListener implements RequestListener {
    final UrlImageViewerActivity activity;
    final DisplayMetrics metrics;

    UrlImageGlideListener(UrlImageViewerActivity activity, DisplayMetrics metrics) {
        this.activity = activity;
        this.metrics = metrics;
    }

    /**
     * Returning false lets Glide go on with its usual failure handling, and nothing is changed
     * here.
     */
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof BitmapDrawable) {
            // Only a BitmapDrawable is scaled here. Any other drawable type is left to the
            // target.
            BitmapDrawable bitmapImage = (BitmapDrawable) resource;
            int origWidth = bitmapImage.getIntrinsicWidth();
            int origHeight = bitmapImage.getIntrinsicHeight();
            int destWidth = this.metrics.widthPixels;
            int destHeight = this.metrics.heightPixels;
            float origRatio = ((float) origWidth) / ((float) origHeight);
            float destRatio = ((float) destWidth) / ((float) destHeight);
            // The side that limits the fit is kept at screen size: on a 1080x1920 screen, a
            // 2000x1000 image (ratio 2.0) becomes 1080x540, and a 500x1000 image (ratio 0.5)
            // becomes 960x1920.
            if (destRatio < origRatio) {
                destHeight = (int) (((float) destWidth) / origRatio);
            } else {
                destWidth = (int) (((float) destHeight) * origRatio);
            }
            Bitmap bitmap = Bitmap.createScaledBitmap(bitmapImage.getBitmap(), destWidth, destHeight, true);
            if (bitmap != null) {
                // Posting to the image view moves setImageBitmap onto that view's UI thread, where
                // it runs after Glide's own handling of the target.
                this.activity.imageView.post(new UrlImageBitmapRunnable(this, bitmap));
            }
        }
        return false;
    }
}
