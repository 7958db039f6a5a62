/*
 * Taps reach onClick because the constructor registers the button as its own click listener.
 * onClick flips liked, showIcon swaps the child ImageView's drawable, and then either
 * playAnimation or stopAnimation runs. playAnimation starts scale animators on that ImageView
 * alongside a ValueAnimator that writes ringProgress, which dispatchDraw reads to paint the ring
 * over the icon. animatorSet is the single handle to the running animation, and every play or
 * setLiked cancels the previous set first. The end listener hears only of sets that finish without
 * being cancelled.
 */
package com.landetro.wowu.ui.custom.likebutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An icon that a tap toggles between liked and unliked. Turning it on swaps in the liked icon,
 * which pops up from small while a ring bursts out of it and fades. Until the screen gives its
 * own unliked icon, both states are stars drawn here: filled amber when liked, a grey outline when
 * not.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {
    /**
     * ARGB colour ints with full alpha. LIKE_COLOR fills the liked star and also strokes the ring.
     */
    private static final int LIKE_COLOR = 0xFFFFB300;
    private static final int UNLIKE_COLOR = 0xFF9E9E9E;
    /**
     * In milliseconds. It applies to all three animators because it is set on the AnimatorSet.
     */
    private static final long ANIMATION_DURATION = 400;

    private final ImageView icon;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Share of the ring burst played, from 0 to 1. 0 draws no ring.
     */
    private float ringProgress;
    private Drawable likeDrawable;
    private Drawable unlikeDrawable;
    private boolean liked;
    /**
     * Null whenever no animation is running. stopAnimation clears it after cancelling.
     */
    private AnimatorSet animatorSet;
    private OnLikeListener likeListener;
    private OnAnimationEndListener animationEndListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(LIKE_COLOR);

        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        likeDrawable = createStar(true);
        unlikeDrawable = createStar(false);
        showIcon();
        setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public void setUnlikeDrawableRes(int resId) {
        unlikeDrawable = ContextCompat.getDrawable(getContext(), resId);
        showIcon();
    }

    /**
     * Sets the state without animation and without telling the like listener.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
        // Cancels any running like animation so that a scale left mid-way or a ring is not shown
        // over the new state.
        stopAnimation();
        showIcon();
    }

    /**
     * Turns the button on and plays the like animation, without telling the like listener.
     */
    public void startAnimationSet() {
        liked = true;
        showIcon();
        playAnimation();
    }

    /**
     * A disabled button ignores taps, also those made through performClick.
     */
    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }

        liked = !liked;
        showIcon();
        if (liked) {
            playAnimation();
            if (likeListener != null) {
                likeListener.liked(this);
            }
        } else {
            stopAnimation();
            if (likeListener != null) {
                likeListener.unLiked(this);
            }
        }
    }

    private void showIcon() {
        icon.setImageDrawable(liked ? likeDrawable : unlikeDrawable);
    }

    private void playAnimation() {
        // Cancels the previous set before building a new one, so quick repeated likes restart the
        // animation instead of stacking it.
        stopAnimation();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, View.SCALE_Y, 0.2f, 1f);
        ValueAnimator ring = ValueAnimator.ofFloat(0f, 1f);
        ring.setInterpolator(new DecelerateInterpolator());
        ring.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the value and redraws. dispatchDraw turns it into the ring's
                // size, width and alpha.
                ringProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);
        // Overshoot makes the icon grow past full size before it settles at 1, which gives the
        // pop.
        scaleX.setInterpolator(new OvershootInterpolator(4f));
        scaleY.setInterpolator(new OvershootInterpolator(4f));
        animatorSet.playTogether(scaleX, scaleY, ring);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Set per listener instance, so each AnimatorSet tracks only its own cancellation.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs on cancel as well as on normal finish, because cancel() also calls
                // onAnimationEnd. A stopped animation therefore never leaves a ring drawn.
                ringProgress = 0f;
                invalidate();
                if (!cancelled && animationEndListener != null) {
                    animationEndListener.onAnimationEnd(LikeButton.this);
                }
            }
        });
        animatorSet.start();
    }

    private void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // A cancelled scale animator keeps its last value, so the scale is reset to 1 by hand.
        // Without this the icon could stay at, say, 0.2.
        icon.setScaleX(1f);
        icon.setScaleY(1f);
    }

    /**
     * The ring grows from the icon's middle to its edge, thinning and fading as it goes.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The ring is drawn only strictly between 0 and 1, so it vanishes both at rest and at the
        // last frame.
        if (ringProgress > 0f && ringProgress < 1f) {
            // For a 100 x 100 px view at ringProgress 0.5: half is 50, stroke 7.5, alpha 127, and
            // radius 50 * 0.7 = 35.
            float half = Math.min(getWidth(), getHeight()) / 2f;
            ringPaint.setStrokeWidth(half * 0.3f * (1f - ringProgress));
            ringPaint.setAlpha((int) (255 * (1f - ringProgress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, half * (0.4f + 0.6f * ringProgress), ringPaint);
        }
    }

    /**
     * A five-pointed star in a 100 x 100 box, 32dp large unless the view sizes it.
     */
    private Drawable createStar(boolean filled) {
        Path path = new Path();
        // Ten vertices at 36° steps, starting at the top (-90°). Even vertices are outer points at
        // radius 48 and odd ones inner corners at radius 20, so i = 0 is (50, 4).
        for (int i = 0; i < 10; i++) {
            double radius = i % 2 == 0 ? 48 : 20;
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float x = (float) (50 + radius * Math.cos(angle));
            float y = (float) (52 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();

        // PathShape scales the 100 x 100 path to whatever bounds the ImageView gives the drawable.
        ShapeDrawable star = new ShapeDrawable(new PathShape(path, 100, 100));
        star.getPaint().setColor(filled ? LIKE_COLOR : UNLIKE_COLOR);
        star.getPaint().setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        star.getPaint().setStrokeWidth(4);
        // Converts 32dp to pixels. At density 2 the intrinsic size is 64 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        star.setIntrinsicWidth(size);
        star.setIntrinsicHeight(size);
        return star;
    }
}
