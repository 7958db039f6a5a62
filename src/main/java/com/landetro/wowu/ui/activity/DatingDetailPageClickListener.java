/*
 * Moves the activity's view pager to the page number stored in the clicked view's tag.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

class DatingDetailPageClickListener implements View.OnClickListener {
    final DatingDetailActivity activity;

    DatingDetailPageClickListener(DatingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Untagged views are ignored, and a tag whose text is not an integer makes parseInt throw
        // NumberFormatException.
        if (tag != null) {
            activity.moveViewPagerImage(Integer.parseInt(tag.toString()));
        }
    }
}
