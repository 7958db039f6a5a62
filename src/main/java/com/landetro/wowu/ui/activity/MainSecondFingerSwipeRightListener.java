/*
 * Animation listener for MainActivity's tutorial. When the animation it is attached to ends, it
 * sends MESSAGE_TUTORIAL_ANIMATION_FINGER_2 to the activity's handler, which decides what follows;
 * start and repeat events are ignored.
 */
package com.landetro.wowu.ui.activity;

import android.view.animation.Animation;

class MainSecondFingerSwipeRightListener implements Animation.AnimationListener
{
    final MainActivity activity;

    MainSecondFingerSwipeRightListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.mHandler.sendEmptyMessage(activity.MESSAGE_TUTORIAL_ANIMATION_FINGER_2);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
