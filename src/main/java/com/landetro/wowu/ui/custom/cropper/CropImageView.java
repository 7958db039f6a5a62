package com.landetro.wowu.ui.custom.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted into the view with a crop window over it; outside the window the image is
 * dimmed. A finger drags the window by its inside and resizes it by a corner, the opposite corner
 * staying put; the window stays on the image and keeps the aspect ratio when one is set. The
 * window is kept in the image's own pixels, so the crop is cut from the full image.
 */
public class CropImageView extends View {

    public enum Guidelines {
        /** Never shown. */
        OFF,
        /** Shown while the window is being moved or resized. */
        ON_TOUCH,
        /** Always shown. */
        ON
    }

    public enum CropShape {
        RECTANGLE,
        /** The ellipse inside the window; the saved image is transparent outside it. */
        OVAL
    }

    /**
     * What a crop gave: the file the cropped image was saved to.
     */
    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_RESIZE = 2;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final float density;
    private Bitmap bitmap;
    /**
     * The crop window, in bitmap pixels.
     */
    private final RectF cropRect = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private CropShape cropShape = CropShape.RECTANGLE;
    private int aspectRatioX;
    private int aspectRatioY;
    /**
     * View pixels per bitmap pixel, and where the bitmap's top left corner is drawn.
     */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private int touchMode = TOUCH_NONE;
    private float lastX;
    private float lastY;
    /**
     * While resizing: the corner that stays put, and the side the moved corner is on (1 or -1).
     */
    private float fixedX;
    private float fixedY;
    private float directionX;
    private float directionY;

    CropImageView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        overlayPaint.setColor(0xAA000000);
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
        updateScale();
    }

    void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines != null ? guidelines : Guidelines.ON_TOUCH;
        invalidate();
    }

    void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape != null ? cropShape : CropShape.RECTANGLE;
        invalidate();
    }

    /**
     * 0 for either part leaves the window free.
     */
    void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetCropRect();
    }

    private boolean hasAspectRatio() {
        return aspectRatioX > 0 && aspectRatioY > 0;
    }

    /**
     * The window starts as the largest one of the aspect ratio, or the whole image, centred.
     */
    private void resetCropRect() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (hasAspectRatio()) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            width = Math.min(width, height * ratio);
            height = width / ratio;
        }
        float left = (bitmap.getWidth() - width) / 2f;
        float top = (bitmap.getHeight() - height) / 2f;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    private void updateScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float margin = 16 * density;
        scale = Math.min((getWidth() - 2 * margin) / bitmap.getWidth(), (getHeight() - 2 * margin) / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScale();
    }

    /**
     * The part of the image inside the window, at the image's own pixels. With an aspect ratio the
     * size keeps it exactly (a 5:5 crop is square); an oval crop is transparent outside the
     * ellipse.
     */
    Bitmap getCroppedImage() {
        int width = clamp(Math.round(cropRect.width()), 1, bitmap.getWidth());
        int height = clamp(Math.round(cropRect.height()), 1, bitmap.getHeight());
        if (hasAspectRatio()) {
            height = Math.max(1, Math.round(width * (float) aspectRatioY / aspectRatioX));
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = Math.max(1, Math.round(height * (float) aspectRatioX / aspectRatioY));
            }
        }
        int left = clamp(Math.round(cropRect.left), 0, bitmap.getWidth() - width);
        int top = clamp(Math.round(cropRect.top), 0, bitmap.getHeight() - height);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropShape != CropShape.OVAL) {
            return cropped;
        }

        Bitmap oval = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();

        RectF window = new RectF(offsetX + cropRect.left * scale, offsetY + cropRect.top * scale,
                offsetX + cropRect.right * scale, offsetY + cropRect.bottom * scale);
        overlayPath.reset();
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            overlayPath.addOval(window, Path.Direction.CW);
        } else {
            overlayPath.addRect(window, Path.Direction.CW);
        }
        canvas.drawPath(overlayPath, overlayPaint);

        linePaint.setStrokeWidth(2 * density);
        canvas.drawRect(window, linePaint);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(window, linePaint);
        }

        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touchMode != TOUCH_NONE)) {
            linePaint.setStrokeWidth(density);
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, linePaint);
                canvas.drawLine(window.left, y, window.right, y, linePaint);
            }
        }

        linePaint.setStrokeWidth(5 * density);
        float corner = 14 * density;
        drawCorner(canvas, window.left, window.top, corner, corner);
        drawCorner(canvas, window.right, window.top, -corner, corner);
        drawCorner(canvas, window.left, window.bottom, corner, -corner);
        drawCorner(canvas, window.right, window.bottom, -corner, -corner);
    }

    private void drawCorner(Canvas canvas, float x, float y, float lengthX, float lengthY) {
        canvas.drawLine(x, y, x + lengthX, y, linePaint);
        canvas.drawLine(x, y, x, y + lengthY, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Into bitmap pixels.
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!startTouch(x, y)) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MOVE) {
                    float dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, x - lastX));
                    float dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                    lastX = x;
                    lastY = y;
                } else if (touchMode == TOUCH_RESIZE) {
                    resize(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = TOUCH_NONE;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    /**
     * A touch near a corner resizes, one inside the window moves it; any other is not taken.
     */
    private boolean startTouch(float x, float y) {
        float reach = 24 * density / scale;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
        float nearest = reach;
        int corner = -1;
        for (int i = 0; i < corners.length; i++) {
            float distance = (float) Math.hypot(x - corners[i][0], y - corners[i][1]);
            if (distance <= nearest) {
                nearest = distance;
                corner = i;
            }
        }

        if (corner >= 0) {
            touchMode = TOUCH_RESIZE;
            fixedX = corners[3 - corner][0];
            fixedY = corners[3 - corner][1];
            directionX = corners[corner][0] > fixedX ? 1 : -1;
            directionY = corners[corner][1] > fixedY ? 1 : -1;
        } else if (cropRect.contains(x, y)) {
            touchMode = TOUCH_MOVE;
            lastX = x;
            lastY = y;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Puts the moved corner under the finger as far as the image's edges, the smallest size and
     * the aspect ratio let it.
     */
    private void resize(float x, float y) {
        float minSize = Math.min(48 * density / scale, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        float maxWidth = directionX > 0 ? bitmap.getWidth() - fixedX : fixedX;
        float maxHeight = directionY > 0 ? bitmap.getHeight() - fixedY : fixedY;
        float width = Math.min(maxWidth, Math.max(minSize, (x - fixedX) * directionX));
        float height = Math.min(maxHeight, Math.max(minSize, (y - fixedY) * directionY));
        if (hasAspectRatio()) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }

        float left = directionX > 0 ? fixedX : fixedX - width;
        float top = directionY > 0 ? fixedY : fixedY - height;
        cropRect.set(left, top, left + width, top + height);
    }
}
