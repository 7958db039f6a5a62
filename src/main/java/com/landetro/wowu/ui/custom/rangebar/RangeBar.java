package com.landetro.wowu.ui.custom.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of evenly spaced ticks with two pins that a finger drags from tick to tick; the left pin
 * never passes the right one. The line between the pins takes the connecting colour. Every move of
 * a pin to another tick is reported with both pins' tick indices and values.
 * The ticks come from the layout: android:min and android:max are the first and last values (0
 * and 100 when not given), android:stepSize is the step between ticks (1 when not given).
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    /**
     * In ascending id order, as obtainStyledAttributes needs them.
     */
    private static final int[] ATTRS = {android.R.attr.max, android.R.attr.stepSize, android.R.attr.min};
    private static final int NO_PIN = 0;
    private static final int LEFT_PIN = 1;
    private static final int RIGHT_PIN = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pinRadius;
    private final float barWeight;
    private float tickStart;
    private float tickInterval;
    private int tickCount;
    private int leftIndex;
    private int rightIndex;
    private int pinColor = Color.parseColor("#80c6f5");
    private int connectingLineColor = Color.parseColor("#80c6f5");
    private int pressedPin = NO_PIN;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pinRadius = 10 * density;
        barWeight = 2 * density;

        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        int tickEnd = ta.getInt(0, 100);
        tickInterval = ta.getFloat(1, 1f);
        tickStart = ta.getInt(2, 0);
        ta.recycle();

        tickCount = Math.max(1, Math.round((tickEnd - tickStart) / tickInterval) + 1);
        leftIndex = 0;
        rightIndex = tickCount - 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setPinColor(int color) {
        pinColor = color;
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        connectingLineColor = color;
        invalidate();
    }

    /**
     * Puts each pin on the tick nearest its value, within the bar, and reports the new range.
     */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        rightIndex = indexOf(rightPinValue);
        leftIndex = Math.min(indexOf(leftPinValue), rightIndex);
        invalidate();
        notifyListener();
    }

    public String getLeftPinValue() {
        return valueAt(leftIndex);
    }

    public String getRightPinValue() {
        return valueAt(rightIndex);
    }

    private int indexOf(float value) {
        int index = Math.round((value - tickStart) / tickInterval);
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    /**
     * Whole values are written without a fraction: "20", not "20.0".
     */
    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    private float barLeft() {
        return getPaddingLeft() + pinRadius * 1.5f;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - pinRadius * 1.5f;
    }

    private float tickX(int index) {
        if (tickCount < 2) {
            return barLeft();
        }
        return barLeft() + (barRight() - barLeft()) * index / (tickCount - 1);
    }

    private int nearestTick(float x) {
        if (tickCount < 2 || barRight() <= barLeft()) {
            return 0;
        }
        int index = Math.round((x - barLeft()) / (barRight() - barLeft()) * (tickCount - 1));
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (pinRadius * 20), widthMeasureSpec);
        int height = resolveSize((int) (pinRadius * 4) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float leftX = tickX(leftIndex);
        float rightX = tickX(rightIndex);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(barWeight);
        canvas.drawLine(barLeft(), y, barRight(), y, paint);

        paint.setColor(connectingLineColor);
        paint.setStrokeWidth(barWeight * 2);
        canvas.drawLine(leftX, y, rightX, y, paint);

        paint.setColor(pinColor);
        canvas.drawCircle(leftX, y, pressedPin == LEFT_PIN ? pinRadius * 1.4f : pinRadius, paint);
        canvas.drawCircle(rightX, y, pressedPin == RIGHT_PIN ? pinRadius * 1.4f : pinRadius, paint);
    }

    /**
     * A touch takes the pin nearer to it (of two pins on one tick, the one on the side of the
     * touch) and moves it to the tick under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftDistance = Math.abs(x - tickX(leftIndex));
                float rightDistance = Math.abs(x - tickX(rightIndex));
                if (leftDistance < rightDistance || (leftDistance == rightDistance && x < tickX(leftIndex))) {
                    pressedPin = LEFT_PIN;
                } else {
                    pressedPin = RIGHT_PIN;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                movePressedPin(x);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                movePressedPin(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedPin = NO_PIN;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                return true;
        }
        return false;
    }

    private void movePressedPin(float x) {
        int index = nearestTick(x);
        if (pressedPin == LEFT_PIN) {
            index = Math.min(index, rightIndex);
            if (index == leftIndex) {
                return;
            }
            leftIndex = index;
        } else if (pressedPin == RIGHT_PIN) {
            index = Math.max(index, leftIndex);
            if (index == rightIndex) {
                return;
            }
            rightIndex = index;
        } else {
            return;
        }
        invalidate();
        notifyListener();
    }
}
