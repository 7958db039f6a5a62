package com.landetro.wowu.ui.custom.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * One row of a swipe menu list: the adapter's content view with the row's menu just past its
 * right edge. Swiping the row left slides the menu in; the list passes the row's touches in
 * through onSwipe.
 */
public class SwipeMenuLayout extends ViewGroup {
    private static final int SETTLE_MILLIS = 250;

    private final View contentView;
    private final SwipeMenuView menuView;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;

    /**
     * Set by SwipeMenuLayoutGestureListener when the gesture ends in a fling to the left.
     */
    boolean isFling;
    /**
     * A fling counts when it moved left by more than this many pixels.
     */
    int minFlingDistance;
    /**
     * A fling counts when its x velocity (pixels per second, negative to the left) is below this.
     */
    int maxVelocityX;
    /**
     * Whether the adapter may get the content view back as a convert view.
     */
    boolean contentReUsable = true;

    private boolean open;
    private boolean swipeEnable = true;
    private float downX;
    private int downOffset;
    /**
     * How far the content is pushed left, from 0 (closed) to the menu's width (open).
     */
    private int offset;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setOffset(scroller.getCurrX());
                postOnAnimation(this);
            }
        }
    };

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;

        float density = getResources().getDisplayMetrics().density;
        minFlingDistance = (int) (15 * density);
        maxVelocityX = -(int) (500 * density);
        gestureDetector = new GestureDetector(getContext(), new SwipeMenuLayoutGestureListener(this));
        scroller = new OverScroller(getContext());

        menuView.setLayout(this);
        addView(contentView);
        addView(menuView);
    }

    View getContentView() {
        return contentView;
    }

    SwipeMenuView getMenuView() {
        return menuView;
    }

    void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * True when the row may be swiped: swiping is on and the menu has items.
     */
    boolean canSwipe() {
        return swipeEnable && menuView.getChildCount() > 0;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * True when the list x falls on this row's open menu.
     */
    boolean isOnMenu(float listX) {
        return open && listX - getLeft() >= getWidth() - offset;
    }

    public void smoothOpenMenu() {
        if (!canSwipe()) {
            return;
        }
        open = true;
        settleTo(menuView.getMeasuredWidth());
    }

    public void smoothCloseMenu() {
        open = false;
        settleTo(0);
    }

    /**
     * Closes the menu at once, for a row view given to another item.
     */
    void closeMenu() {
        removeCallbacks(settle);
        scroller.forceFinished(true);
        open = false;
        setOffset(0);
    }

    /**
     * Follows the row's part of a touch gesture. Let go past half the menu, or flung left, the
     * menu opens; otherwise it closes.
     */
    boolean onSwipe(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(settle);
                if (!scroller.isFinished()) {
                    setOffset(scroller.getFinalX());
                }
                scroller.forceFinished(true);
                downX = ev.getX();
                downOffset = offset;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canSwipe()) {
                    setOffset(downOffset + (int) (downX - ev.getX()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (canSwipe() && (isFling || offset > menuView.getMeasuredWidth() / 2)) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                break;
        }
        return true;
    }

    private void settleTo(int target) {
        removeCallbacks(settle);
        scroller.startScroll(offset, 0, target - offset, 0, SETTLE_MILLIS);
        postOnAnimation(settle);
    }

    private void setOffset(int value) {
        offset = Math.max(0, Math.min(value, menuView.getMeasuredWidth()));
        contentView.setTranslationX(-offset);
        menuView.setTranslationX(-offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content fills the row's width; the menu is as tall as the content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, contentView.getLayoutParams().height);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        contentView.layout(0, 0, width, height);
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
        setOffset(offset);
    }
}
