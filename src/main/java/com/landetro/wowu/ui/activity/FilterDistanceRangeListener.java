/*
 * Keeps the distance label in step with the distance range bar, showing the right pin's value
 * followed by the localized kilometre suffix after each change.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.rangebar.RangeBar;

class FilterDistanceRangeListener implements RangeBar.OnRangeBarChangeListener {
  final FilterActivity activity;

  FilterDistanceRangeListener(FilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
    // Only the right pin counts, so a right pin value of "30" is shown as "30" followed by the km
    // string.
    activity.mDistanceText.setText(rightPinValue + activity.getString(R.string.km));
  }
}
