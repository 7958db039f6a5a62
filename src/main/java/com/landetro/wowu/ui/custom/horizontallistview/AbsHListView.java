/*
 * Turns a gesture into sideways item scrolling, leaving the actual moving of views to
 * scrollItemsBy. onInterceptTouchEvent watches a gesture until it passes the touch slop, or lands
 * on a running fling, and then takes it from the children. onTouchEvent then feeds finger motion
 * to scrollItemsBy. On release it either starts an OverScroller fling, stepped by flingRunnable on
 * each animation frame, or, if no drag happened, clicks the child under the finger. scrollState
 * moves between idle, touch scroll and fling, and the listener hears only real changes; child i
 * always stands for adapter position firstPosition + i.
 */
package com.landetro.wowu.ui.custom.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.OverScroller;

/**
 * The scrolling part of a sideways list: drags and flings move the items, taps on items are
 * reported as item clicks, and the scroll listener hears of each move and each change of scroll
 * state. In single choice mode the tapped item stays activated.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    ListAdapter adapter;
    /**
     * Adapter position of the first child view.
     */
    int firstPosition;
    int choiceMode = ListView.CHOICE_MODE_NONE;
    /**
     * The item activated in single choice mode; -1 for none.
     */
    int checkedPosition = -1;

    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private boolean scrolling;
    private int lastFlingX;

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // The fling starts at 0, so each frame passes only the distance moved since the
            // previous frame.
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int dx = x - lastFlingX;
                lastFlingX = x;
                // A frame with no movement still reposts because the scroller is running; a false
                // from scrollItemsBy means an end was reached, so the fling is dropped and the
                // state goes back to idle.
                if (dx == 0 || scrollItemsBy(dx)) {
                    postOnAnimation(this);
                    return;
                }
            }
            scroller.forceFinished(true);
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
    };

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    /**
     * Moves the items dx pixels to the left (right when negative). Returns false when an end of
     * the list stopped the move.
     */
    abstract boolean scrollItemsBy(int dx);

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
        // Reports at once so a new listener learns the current first item and counts without
        // waiting for a scroll.
        reportScroll();
    }

    /**
     * ListView.CHOICE_MODE_NONE or ListView.CHOICE_MODE_SINGLE.
     */
    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        // Any mode change drops the previous choice, so no child stays activated from before.
        checkedPosition = -1;
        updateActivated();
    }

    void reportScroll() {
        if (onScrollListener != null) {
            // With no adapter the total is reported as 0.
            int count = adapter == null ? 0 : adapter.getCount();
            onScrollListener.onScroll(this, firstPosition, getChildCount(), count);
        }
    }

    void updateActivated() {
        for (int i = 0; i < getChildCount(); i++) {
            // For example, with firstPosition 10 and checkedPosition 12, only child 2 is
            // activated; a checkedPosition of -1 matches no child.
            getChildAt(i).setActivated(choiceMode == ListView.CHOICE_MODE_SINGLE && firstPosition + i == checkedPosition);
        }
    }

    private void setScrollState(int state) {
        // Setting the same state again sends nothing, so each listener call is a real change.
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    boolean performItemClick(View view, int position, long id) {
        if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
            checkedPosition = position;
            updateActivated();
        }
        // Activation is updated before the click listener hears of the item.
        return super.performItemClick(view, position, id);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Velocity is also tracked here so that moves seen before the list took the gesture count
        // toward a fling.
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                // A touch on a flinging list catches it; the touch is the list's, not an item's.
                scrolling = scrollState == OnScrollListener.SCROLL_STATE_FLING;
                if (scrolling) {
                    removeCallbacks(flingRunnable);
                    scroller.forceFinished(true);
                    setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startScrollIfMoved(ev.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                break;
        }
        // Returning true takes the rest of the gesture from the touched child.
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                startScrollIfMoved(ev.getX());
                if (scrolling) {
                    // A finger moving left gives a positive dx, moving items left. The int cast
                    // drops the fraction, and subtracting only dx carries it over: lastX 100 and x
                    // 97.6 give dx 2, and lastX becomes 98.
                    int dx = (int) (lastX - ev.getX());
                    if (dx != 0) {
                        scrollItemsBy(dx);
                        lastX -= dx;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastFlingX = 0;
                        // The velocity is negated so a leftward flick (negative velocity) gives
                        // growing x and positive steps, matching a drag. The bounds are unlimited,
                        // so only scrollItemsBy's false stops the fling early.
                        scroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        postOnAnimation(flingRunnable);
                    } else {
                        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else {
                    // The finger never passed the slop, so the release counts as a tap.
                    clickItemAt(ev.getX());
                }
                scrolling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }
                scrolling = false;
                break;
        }
        // Taking every event, from the down on, keeps the rest of the gesture coming to this list.
        return true;
    }

    private void startScrollIfMoved(float x) {
        // The slop is measured from the down point. lastX is reset to x, so the slop distance
        // itself is not scrolled.
        if (!scrolling && Math.abs(x - downX) > touchSlop) {
            scrolling = true;
            lastX = x;
            if (getParent() != null) {
                // Keeps a parent, such as a vertical scroller, from taking the drag once it is
                // sideways.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Clearing on each down keeps velocity from an earlier gesture out of this one.
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void clickItemAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The test includes left and excludes right, so a point on a shared edge goes to the
            // right-hand child; a point in a gap between children clicks nothing.
            if (x >= child.getLeft() && x < child.getRight()) {
                int position = firstPosition + i;
                performItemClick(child, position, adapter.getItemId(position));
                return;
            }
        }
    }
}
