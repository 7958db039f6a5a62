package com.landetro.wowu.ui.custom.dwrulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A horizontal ruler scrolled under a centre mark: the tick under the mark is the picked value.
 * The ruler has a tick per whole value from the minimum to the maximum, a long one with its number
 * every valueTypeMultiple values, and is viewMultipleSize times the picker's width long. Half a
 * width of blank space at each end lets both end ticks reach the mark.
 */
public class ScrollingValuePicker extends FrameLayout {
    private final ObservableHorizontalScrollView scrollView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float viewMultipleSize = 1f;
    private float minValue = 0f;
    private float maxValue = 100f;
    private int valueTypeMultiple = 5;
    private float initValue;
    private boolean initPending;
    /**
     * The width the picker is given, read before its children are measured.
     */
    private int pickerWidth;

    public ScrollingValuePicker(Context context) {
        this(context, null);
    }

    public ScrollingValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        scrollView = new ObservableHorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        scrollView.addView(new Ruler(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ObservableHorizontalScrollView getScrollView() {
        return scrollView;
    }

    public void setOnScrollChangedListener(ObservableHorizontalScrollView.OnScrollChangedListener listener) {
        scrollView.setOnScrollChangedListener(listener);
    }

    public void setViewMultipleSize(float viewMultipleSize) {
        this.viewMultipleSize = viewMultipleSize;
        scrollView.getChildAt(0).requestLayout();
        requestLayout();
    }

    public float getViewMultipleSize() {
        return viewMultipleSize;
    }

    /**
     * Sets both ends of the ruler: its first and its last value.
     */
    public void setMaxValue(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        scrollView.getChildAt(0).invalidate();
        requestLayout();
    }

    public void setValueTypeMultiple(int valueTypeMultiple) {
        this.valueTypeMultiple = valueTypeMultiple;
        scrollView.getChildAt(0).invalidate();
        invalidate();
    }

    /**
     * Scrolls the value's tick to the centre mark once the ruler is laid out.
     */
    public void setInitValue(float initValue) {
        this.initValue = initValue;
        initPending = true;
        requestLayout();
    }

    private float rulerLength() {
        return pickerWidth * viewMultipleSize;
    }

    private float offsetOf(float value) {
        return maxValue > minValue ? (value - minValue) / (maxValue - minValue) * rulerLength() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        pickerWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (initPending && getWidth() > 0) {
            initPending = false;
            scrollView.scrollTo(Math.round(offsetOf(Math.max(minValue, Math.min(maxValue, initValue)))), 0);
        }
    }

    /**
     * The centre mark, over the ruler.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        paint.setColor(Color.parseColor("#ff5a5a"));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
    }

    private class Ruler extends View {
        Ruler(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(Math.round(rulerLength()) + pickerWidth, getDefaultSize(0, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float half = pickerWidth / 2f;
            float height = getHeight();
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(getResources().getDisplayMetrics().density);
            canvas.drawLine(half, 0, half + rulerLength(), 0, paint);

            for (int value = (int) Math.ceil(minValue); value <= maxValue; value++) {
                float x = half + offsetOf(value);
                if (valueTypeMultiple > 0 && value % valueTypeMultiple == 0) {
                    canvas.drawLine(x, 0, x, height * 0.4f, paint);
                    canvas.drawText(String.valueOf(value), x, height * 0.4f + paint.getTextSize() * 1.2f, paint);
                } else {
                    canvas.drawLine(x, 0, x, height * 0.2f, paint);
                }
            }
        }
    }
}
