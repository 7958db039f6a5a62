/*
 * Passes each click, debounced by ButterKnife's DebouncingOnClickListener, to
 * EventInputPopupActivity.onClick with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventInputClickListener extends DebouncingOnClickListener {
  final EventInputPopupActivity_ViewBinding binding;
  final EventInputPopupActivity activity;

  EventInputClickListener(EventInputPopupActivity_ViewBinding binding,
      EventInputPopupActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
