/*
 * Glide bitmap transformation that rotates each decoded image by a fixed angle in degrees, and
 * adds that angle to the disk cache key so each angle is cached separately.
 */
package com.landetro.wowu.ui.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {

    private float angle = 0;

    public RotateTransformation(float angle) {
        this.angle = angle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();

        matrix.postRotate(angle);
        // The requested outWidth and outHeight are not used; the whole source is rotated, so a 90
        // degree turn swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),  bitmap.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("rotate" + angle).getBytes());
    }
}
