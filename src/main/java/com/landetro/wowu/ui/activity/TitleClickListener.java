/*
 * Passes each click on the provision screen's title, once butterknife's debouncing lets it
 * through, to the activity's onTitleClick with the clicked view.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TitleClickListener extends DebouncingOnClickListener {
  final ProvisionActivity_ViewBinding binding;
  final ProvisionActivity activity;

  TitleClickListener(ProvisionActivity_ViewBinding binding, ProvisionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onTitleClick(view);
  }

}
