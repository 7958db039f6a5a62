/*
 * Connects the activity's left and right buttons to click listener objects, each given both this
 * binding and the activity. The buttons are found by id in the given root view, which is the
 * window's decor view by default. Utils.findRequiredView makes a layout that lacks either id fail
 * at bind time. unbind removes both listeners and drops every reference.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity mTarget;

  private View mLeftView;
  private View mRightView;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity mTarget, View source) {
    this.mTarget = mTarget;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_permission_left, "method 'onClick'");
    this.mLeftView = view;
    view.setOnClickListener(new PermissionFirstClickListener(this, mTarget));
    view = Utils.findRequiredView(source, R.id.activity_permission_right, "method 'onClick'");
    this.mRightView = view;
    view.setOnClickListener(new PermissionSecondClickListener(this, mTarget));
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind finds mTarget already null and throws, so each binding can be cleared only
    // once.
    if (this.mTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    this.mLeftView.setOnClickListener(null);
    this.mLeftView = null;
    this.mRightView.setOnClickListener(null);
    this.mRightView = null;
  }
}
