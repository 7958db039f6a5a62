/*
 * Debounced click listener that forwards each accepted click on a login view to
 * LoginActivity.OnClick; the stored binding is not used here.
 */
package com.landetro.wowu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener2 extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;
  final LoginActivity activity;
  LoginClickListener2(LoginActivity_ViewBinding binding, LoginActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.OnClick(view);
  }
}
