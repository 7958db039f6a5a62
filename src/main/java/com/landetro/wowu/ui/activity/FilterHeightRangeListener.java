/*
 * Rewrites the filter screen's height label whenever the range bar's pins change.
 */
package com.landetro.wowu.ui.activity;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.rangebar.RangeBar;

class FilterHeightRangeListener implements RangeBar.OnRangeBarChangeListener {
  final FilterActivity activity;
  FilterHeightRangeListener(FilterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
    // Pin indices are ignored; the label joins both pin values, each followed by the cm string,
    // around a dash.
    activity.mHeightText.setText(leftPinValue + activity.getString(R.string.cm) + " - " + rightPinValue + activity.getString(R.string.cm));
  }
}
