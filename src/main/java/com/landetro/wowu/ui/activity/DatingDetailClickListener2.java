/*
 * A debounced click listener that passes the tapped view on to DatingDetailActivity.onViewClick.
 * It keeps the view binding and the activity it was created with in final fields.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DatingDetailClickListener2 extends DebouncingOnClickListener {
  final DatingDetailActivity_ViewBinding binding;

  final DatingDetailActivity activity;

  DatingDetailClickListener2(DatingDetailActivity_ViewBinding binding,
                             DatingDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onViewClick(v);
  }
}
