/*
 * Keeps the filter screen's age label in step with the range bar by writing both thumb values,
 * joined by a dash, on each range change.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.ui.custom.rangebar.RangeBar;

class AgeRangeChangeListener implements RangeBar.OnRangeBarChangeListener {
    final FilterActivity activity;

    AgeRangeChangeListener(FilterActivity filterActivity) {
        activity = filterActivity;
    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex, String leftThumbValue, String rightThumbValue) {
        // Only the string values are used and the indexes are ignored; thumbs on 20 and 30 show
        // "20 - 30".
        activity.mAgeText.setText(leftThumbValue + " - " + rightThumbValue);
    }
}
