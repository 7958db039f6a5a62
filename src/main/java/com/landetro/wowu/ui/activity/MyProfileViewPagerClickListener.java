/*
 * Moves MyProfileDetailActivity's view pager to the page index stored in the clicked view's tag.
 * Unlike the other listeners, it has no debouncing.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

class MyProfileViewPagerClickListener implements View.OnClickListener {
    final MyProfileDetailActivity activity;

    MyProfileViewPagerClickListener(MyProfileDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The tag's text must parse as an integer: a tag of "2" moves to index 2, a view with no tag
     * is ignored, and a non-numeric tag makes parseInt throw.
     */
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null) {
            this.activity.moveViewPagerImage(Integer.parseInt(tag.toString()));
        }
    }
}
