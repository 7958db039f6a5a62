/*
 * Builds translationX animators that slide a view in from one display width to its right, ending
 * at translation 0 over a set duration. They use an accelerating interpolator unless
 * setInterpolator changes it. The display width is read once in the constructor, so later size
 * changes are not reflected. getAnimator returns a new animator on each call, and start builds one
 * and runs it at once.
 */
package com.landetro.wowu.ui.custom;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SlideFromRightAnimation {

    private float endX = 0;
    private float screenWidth = 0;
    /**
     * The constructor overwrites this with its argument, in milliseconds.
     */
    private int duration =3300;

    private TimeInterpolator interpolator = new AccelerateInterpolator();

    public SlideFromRightAnimation(Activity activity, int duration) {
        // Display.getSize exists from API 13; older versions read DisplayMetrics.widthPixels
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        }
        this.duration=duration;
    }

    public ValueAnimator getAnimator(View target) {
        // On a display 1080 pixels wide, translationX runs from 1080 down to 0.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(target, "translationX", screenWidth, endX);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(this.duration);
        return valueAnimator;
    }

    /**
     * Affects only animators that getAnimator builds after this call.
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start(View target) {
        getAnimator(target).start();
    }
}
