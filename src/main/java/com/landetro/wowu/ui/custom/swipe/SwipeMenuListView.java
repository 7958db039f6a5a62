package com.landetro.wowu.ui.custom.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows slide sideways to show a menu made by the menu creator. A tap on a menu item
 * is reported with the row's position. A touch anywhere but on the open menu closes it, and only
 * one row is open at a time.
 */
public class SwipeMenuListView extends ListView implements Swipable {
    /**
     * What the current gesture is: undecided, sliding a row, scrolling the list, or closing an
     * open menu.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SCROLL = 2;
    private static final int TOUCH_CLOSE = 3;

    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener onMenuItemClickListener;
    final Object touchLock = new Object();
    /**
     * The row the last gesture started on.
     */
    SwipeMenuLayout touchView;

    private final int touchSlop;
    private int touchState = TOUCH_NONE;
    private float downX;
    private float downY;

    /**
     * Fills the menu of a row. A menu left empty can't be opened.
     */
    public interface SwipeMenuCreator {
        void create(SwipeMenu menu);
    }

    public interface OnMenuItemClickListener {
        /**
         * Returning true keeps the menu open.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /**
     * The adapter must be a BaseSwipeListAdapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuListViewAdapter(this, getContext(), (BaseSwipeListAdapter) adapter, this));
    }

    /**
     * Opens the menu of the row at the position, closing any other.
     */
    public void smoothOpenMenu(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row instanceof SwipeMenuLayout) {
            synchronized (touchLock) {
                if (touchView != null && touchView != row && touchView.isOpen()) {
                    touchView.smoothCloseMenu();
                }
                touchView = (SwipeMenuLayout) row;
                touchView.smoothOpenMenu();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            touchState = TOUCH_NONE;
            View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            SwipeMenuLayout layout = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
            synchronized (touchLock) {
                if (touchView != null && touchView.isOpen() && !(layout == touchView && layout.isOnMenu(downX))) {
                    touchView.smoothCloseMenu();
                    touchState = TOUCH_CLOSE;
                    return true;
                }
                touchView = layout;
            }
            if (layout != null) {
                layout.onSwipe(ev);
            }
        } else if (action == MotionEvent.ACTION_MOVE && decide(ev) == TOUCH_SWIPE) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean ends = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (touchState == TOUCH_CLOSE) {
            if (ends) {
                touchState = TOUCH_NONE;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && touchState == TOUCH_NONE && decide(ev) == TOUCH_SWIPE) {
            // The list had the touch so far; it lets go of it.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (touchState == TOUCH_SWIPE) {
            touchView.onSwipe(ev);
            if (ends) {
                touchState = TOUCH_NONE;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Settles an undecided gesture once it has moved far enough: mostly up or down scrolls the
     * list, sideways on a row that can be swiped slides that row.
     */
    private int decide(MotionEvent ev) {
        if (touchState == TOUCH_NONE) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            if (dy > touchSlop && dy > dx) {
                touchState = TOUCH_SCROLL;
            } else if (dx > touchSlop && touchView != null && touchView.canSwipe()) {
                touchState = TOUCH_SWIPE;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return touchState;
    }
}
