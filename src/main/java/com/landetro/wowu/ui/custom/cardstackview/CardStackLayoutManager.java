package com.landetro.wowu.ui.custom.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

/**
 * Lays the adapter's items out as a stack: the card at getTopPosition() on top, the next few under
 * it, each one scaled down by the scale interval. The top card follows the user's drag (passed in
 * by CardStackView), tilting up to the max degree, and leaves the stack when let go past the swipe
 * threshold; CardStackView.swipe() and rewind() throw it or bring the last one back with the
 * animation settings. The left and right overlay views fade in as the top card heads their way.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    /**
     * A release this fast (dp per second) toward a direction swipes even short of the threshold.
     */
    private static final int FLING_DP_PER_SECOND = 1000;

    private final Context context;
    private final CardStackListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    private View leftOverlay;
    private View rightOverlay;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();

    private int topPosition = 0;
    /**
     * The last position reported to onCardAppeared, so a card is reported once each time it
     * settles on top. -1 means none yet.
     */
    private int appearedPosition = -1;
    /**
     * How far the top card is moved from its place, in pixels.
     */
    private float dragX;
    private float dragY;
    /**
     * The direction of the running swipe or rewind animation; null while the user drags or the
     * stack rests.
     */
    private Direction animationDirection;
    private ValueAnimator animator;
    /**
     * The side each swiped position left by, for a rewind without a direction.
     */
    private final SparseArray<Direction> swipedDirections = new SparseArray<>();

    private final Runnable appearedReporter = new Runnable() {
        @Override
        public void run() {
            reportAppeared();
        }
    };

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        int itemCount = state.getItemCount();
        if (topPosition > itemCount) {
            topPosition = itemCount;
        }

        // The lowest card is added first, so the top card is drawn last, above the others.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int last = Math.min(topPosition + visibleCount, itemCount);
        for (int position = last - 1; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, left, top,
                    left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
        }
        updateTransforms();

        // Reported after the layout pass, so the listener may change the adapter.
        handler.removeCallbacks(appearedReporter);
        handler.post(appearedReporter);
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    /**
     * Gap in dp between stacked cards, on the side StackFrom names.
     */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
        requestLayout();
    }

    /**
     * Each card under the top one is this much smaller than the card above it.
     */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /**
     * The share of the stack's width (height for Top) the top card must be dragged to be swiped.
     */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    /**
     * The directions the user may swipe by dragging. Swipes by code may go any way.
     */
    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /**
     * Maps the drag ratio (0 to 1) to the overlays' alpha.
     */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    /**
     * Views outside the stack that fade in while the top card heads left or right. Both start
     * hidden.
     */
    public void setOverlayView(View left, View right) {
        this.leftOverlay = left;
        this.rightOverlay = right;
        updateOverlays(null, 0.0f);
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }

    /**
     * The adapter position of the top card; equal to the item count once every card is swiped.
     */
    public int getTopPosition() {
        return topPosition;
    }

    /**
     * The top card's view, or null when no card is laid out on top.
     */
    public View getTopView() {
        return findViewByPosition(topPosition);
    }

    /* ---- called by CardStackView ---- */

    /**
     * A new data set starts a new stack at its first card.
     */
    void onDataSetChanged() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.removeAllListeners();
            running.cancel();
        }
        topPosition = 0;
        appearedPosition = -1;
        dragX = 0.0f;
        dragY = 0.0f;
        animationDirection = null;
        swipedDirections.clear();
        updateOverlays(null, 0.0f);
    }

    boolean canDrag() {
        return swipeableMethod.manual && animator == null && topPosition < getItemCount() && getTopView() != null;
    }

    void drag(float dx, float dy) {
        dragX = canScrollHorizontal ? dx : 0.0f;
        dragY = canScrollVertical ? dy : 0.0f;
        updateTransforms();
        Direction direction = currentDirection();
        listener.onCardDragging(direction, dragRatio(direction));
    }

    /**
     * The user let go of the top card, moving at the given speed in pixels per second.
     */
    void release(float velocityX, float velocityY) {
        Direction direction = currentDirection();
        float share = share(direction);
        float velocity = direction == Direction.Left ? -velocityX : direction == Direction.Right ? velocityX : -velocityY;
        float flingVelocity = FLING_DP_PER_SECOND * context.getResources().getDisplayMetrics().density;

        if (share >= swipeThreshold || (share > 0.0f && velocity >= flingVelocity)) {
            float[] target = offScreen(direction, dragY);
            animate(direction, target[0], target[1], Duration.Normal.duration, new AccelerateInterpolator(),
                    new SwipeEnd(direction));
        } else {
            animate(null, 0.0f, 0.0f, Duration.Normal.duration, new DecelerateInterpolator(), new CancelEnd());
        }
    }

    void swipe() {
        if (!swipeableMethod.automatic || animator != null || topPosition >= getItemCount()) {
            return;
        }
        Direction direction = swipeAnimationSetting.direction;
        float[] target = offScreen(direction, 0.0f);
        animate(direction, target[0], target[1], swipeAnimationSetting.duration, swipeAnimationSetting.interpolator,
                new SwipeEnd(direction));
    }

    void rewind() {
        if (animator != null || topPosition == 0) {
            return;
        }
        topPosition--;
        Direction from = rewindAnimationSetting.direction;
        if (from == null) {
            from = swipedDirections.get(topPosition, Direction.Left);
        }
        // The card is laid out again off screen on the side it comes from, then slides in.
        float[] start = offScreen(from, 0.0f);
        dragX = start[0];
        dragY = start[1];
        requestLayout();
        animate(from, 0.0f, 0.0f, rewindAnimationSetting.duration, rewindAnimationSetting.interpolator,
                new RewindEnd());
    }

    /* ---- animation ---- */

    private void animate(Direction direction, final float toX, final float toY, int duration,
                         Interpolator interpolator, AnimatorListenerAdapter end) {
        final float fromX = dragX;
        final float fromY = dragY;
        animationDirection = direction;
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                dragX = fromX + (toX - fromX) * fraction;
                dragY = fromY + (toY - fromY) * fraction;
                updateTransforms();
            }
        });
        animator.addListener(end);
        animator.start();
    }

    /**
     * The swiped card stays where it was thrown until the next layout drops it.
     */
    private class SwipeEnd extends AnimatorListenerAdapter {
        private final Direction direction;

        SwipeEnd(Direction direction) {
            this.direction = direction;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animator = null;
            View view = getTopView();
            int position = topPosition;
            swipedDirections.put(position, direction);
            topPosition++;
            dragX = 0.0f;
            dragY = 0.0f;
            animationDirection = null;
            updateTransforms();
            requestLayout();

            listener.onCardDisappeared(view, position);
            listener.onCardSwiped(direction);
        }
    }

    private class RewindEnd extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            animator = null;
            animationDirection = null;
            updateTransforms();

            listener.onCardRewound();
            reportAppeared();
        }
    }

    private class CancelEnd extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            animator = null;
            animationDirection = null;
            updateTransforms();

            listener.onCardCanceled();
        }
    }

    private void reportAppeared() {
        if (animator != null || topPosition >= getItemCount() || topPosition == appearedPosition) {
            return;
        }
        View view = getTopView();
        if (view != null) {
            appearedPosition = topPosition;
            listener.onCardAppeared(view, topPosition);
        }
    }

    /* ---- geometry ---- */

    /**
     * The direction the top card heads: the animated one, or, while dragged, the allowed
     * direction it has moved furthest toward.
     */
    private Direction currentDirection() {
        if (animationDirection != null) {
            return animationDirection;
        }
        Direction best = directions.isEmpty() ? Direction.Right : directions.get(0);
        for (Direction direction : directions) {
            if (share(direction) > share(best)) {
                best = direction;
            }
        }
        return best;
    }

    /**
     * How far the top card has moved toward the direction, as a share of the stack's size.
     */
    private float share(Direction direction) {
        if (getWidth() == 0 || getHeight() == 0) {
            return 0.0f;
        }
        switch (direction) {
            case Left:
                return -dragX / getWidth();
            case Right:
                return dragX / getWidth();
            default:
                return -dragY / getHeight();
        }
    }

    private float dragRatio(Direction direction) {
        if (swipeThreshold <= 0.0f) {
            return 1.0f;
        }
        return Math.max(0.0f, Math.min(1.0f, share(direction) / swipeThreshold));
    }

    /**
     * A place far enough out for the card, tilted, to be out of sight.
     */
    private float[] offScreen(Direction direction, float y) {
        float width = getWidth();
        float height = getHeight();
        switch (direction) {
            case Left:
                return new float[] { -2.0f * width, y };
            case Right:
                return new float[] { 2.0f * width, y };
            default:
                return new float[] { 0.0f, -2.0f * height };
        }
    }

    /**
     * Puts every laid out card where the drag and the stack settings say. The cards under the top
     * one grow toward the next place up as the top card moves off.
     */
    private void updateTransforms() {
        Direction direction = currentDirection();
        float ratio = dragRatio(direction);
        float density = context.getResources().getDisplayMetrics().density;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int level = getPosition(child) - topPosition;
            if (level < 0) {
                // A card just swiped, waiting for the next layout to remove it.
                continue;
            }
            if (level == 0) {
                float tilt = getWidth() == 0 ? 0.0f : Math.max(-1.0f, Math.min(1.0f, dragX / getWidth()));
                child.setTranslationX(dragX);
                child.setTranslationY(dragY);
                child.setRotation(maxDegree * tilt);
                child.setScaleX(1.0f);
                child.setScaleY(1.0f);
            } else {
                float place = level - ratio;
                float scale = (float) Math.pow(scaleInterval, place);
                child.setTranslationX(0.0f);
                child.setTranslationY(stackFrom.sign * place * translationInterval * density);
                child.setRotation(0.0f);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
        updateOverlays(direction, ratio);
    }

    private void updateOverlays(Direction direction, float ratio) {
        float alpha = overlayInterpolator.getInterpolation(ratio);
        if (leftOverlay != null) {
            leftOverlay.setAlpha(direction == Direction.Left ? alpha : 0.0f);
        }
        if (rightOverlay != null) {
            rightOverlay.setAlpha(direction == Direction.Right ? alpha : 0.0f);
        }
    }
}
