package com.landetro.wowu.ui.custom.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen that CropImage starts: the image with its crop window, and a confirm button in
 * the action bar that saves the window's part of the image to a new file in the cache folder
 * (PNG for an oval crop, to keep its transparent corners, JPEG otherwise) and returns its Uri.
 * Back returns RESULT_CANCELED with no intent, and so does an image that can't be read.
 */
public class CropImageActivity extends AppCompatActivity {
    private static final int MENU_CROP = 1;
    /**
     * Larger images are read at a half, a quarter, ... of their size, down to this many pixels a
     * side at most.
     */
    private static final int MAX_SIDE = 2048;

    private CropImageView cropImageView;
    private CropImageView.CropShape cropShape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cropShape = (CropImageView.CropShape) intent.getSerializableExtra(CropImage.EXTRA_CROP_SHAPE);

        Bitmap bitmap = readImage((Uri) intent.getParcelableExtra(CropImage.EXTRA_SOURCE));
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        cropImageView = new CropImageView(this);
        cropImageView.setBackgroundColor(Color.BLACK);
        cropImageView.setGuidelines((CropImageView.Guidelines) intent.getSerializableExtra(CropImage.EXTRA_GUIDELINES));
        cropImageView.setCropShape(cropShape);
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 0));
        setContentView(cropImageView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, MENU_CROP, Menu.NONE, android.R.string.ok);
        int icon = getIntent().getIntExtra(CropImage.EXTRA_MENU_ICON, 0);
        if (icon != 0) {
            item.setIcon(icon);
        }
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CROP) {
            cropAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void cropAndFinish() {
        boolean oval = cropShape == CropImageView.CropShape.OVAL;
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + (oval ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropImageView.getCroppedImage().compress(oval ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file)));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads the image, sampled down to MAX_SIDE, turned upright as its EXIF orientation says
     * (read where the platform can read it from a stream). Null when it can't be read.
     */
    private Bitmap readImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > MAX_SIDE || options.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;

            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return bitmap;
            }

            int orientation;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
