package com.landetro.wowu.ui.custom.heartview.hearthikesview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hearts that rise from the bottom centre of the view, swaying and fading out. Each
 * showHeartView() call sends one more heart up; the card adapters call it on a timer.
 */
public class HeartLikeView extends View {
    private static final long RISE_MILLIS = 2400L;
    private static final float HEART_DP = 28.0f;
    private static final int[] COLORS = {
            Color.rgb(0xFF, 0x4F, 0x6D), Color.rgb(0xFF, 0x85, 0xA1), Color.rgb(0xE9, 0x1E, 0x63), Color.rgb(0xFF, 0xB3, 0xC6)
    };

    private final ArrayList<Heart> hearts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heartPath = new Path();
    private Random random = new Random();
    private float heartSize;

    /**
     * One heart on its way up. progress runs from 0 at the bottom to 1 at the top.
     */
    private static class Heart {
        int color;
        float startX;
        float sway;
        float waves;
        float progress;
        ValueAnimator animator;
    }

    public HeartLikeView(Context context) {
        super(context);
        reInit(context);
    }

    public HeartLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reInit(context);
    }

    /**
     * Clears the hearts on their way and sizes new ones for the context's screen density.
     */
    public void reInit(Context context) {
        for (Heart heart : new ArrayList<>(hearts)) {
            heart.animator.removeAllListeners();
            heart.animator.cancel();
        }
        hearts.clear();
        random = new Random();
        heartSize = HEART_DP * context.getResources().getDisplayMetrics().density;
        buildHeartPath();
        invalidate();
    }

    /**
     * Sends one heart up.
     */
    public void showHeartView() {
        final Heart heart = new Heart();
        heart.color = COLORS[random.nextInt(COLORS.length)];
        heart.startX = (random.nextFloat() - 0.5f) * heartSize;
        heart.sway = heartSize * (0.5f + random.nextFloat());
        heart.waves = 1.0f + random.nextFloat();
        if (random.nextBoolean()) {
            heart.sway = -heart.sway;
        }

        heart.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        heart.animator.setDuration(RISE_MILLIS);
        heart.animator.setInterpolator(new LinearInterpolator());
        heart.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                heart.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        heart.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hearts.remove(heart);
                invalidate();
            }
        });
        hearts.add(heart);
        heart.animator.start();
    }

    /**
     * True while any heart is still on its way up.
     */
    public boolean isRunning() {
        return !hearts.isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0f;
        float bottom = getHeight() - heartSize;

        for (Heart heart : hearts) {
            float p = heart.progress;
            // Grows in over the first fifth of the way, fades over the whole way.
            float scale = 0.4f + 0.6f * Math.min(1.0f, p * 5.0f);
            float x = centerX + heart.startX + heart.sway * (float) Math.sin(p * Math.PI * heart.waves);
            float y = bottom - p * bottom;

            paint.setColor(heart.color);
            paint.setAlpha((int) (255 * (1.0f - p)));
            canvas.save();
            canvas.translate(x, y);
            canvas.scale(scale, scale);
            canvas.drawPath(heartPath, paint);
            canvas.restore();
        }
    }

    /**
     * A heart heartSize wide, centred on (0, 0).
     */
    private void buildHeartPath() {
        float h = heartSize / 2.0f;
        heartPath.reset();
        heartPath.moveTo(0.0f, h * 0.9f);
        heartPath.cubicTo(-h * 1.3f, 0.0f, -h * 0.9f, -h * 1.1f, 0.0f, -h * 0.45f);
        heartPath.cubicTo(h * 0.9f, -h * 1.1f, h * 1.3f, 0.0f, 0.0f, h * 0.9f);
        heartPath.close();
    }
}
