/*
 * Looks up three views of the join screen by resource id and assigns them to the JoinActivity
 * fields. The lookup fails if a view is missing or has the wrong type, and unbind clears the
 * fields again.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    // Uses the window's decor view as the root in which the required views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_join_scroll, "field 'mScrollView'", ScrollView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.activity_join_main, "field 'mMainLayout'", LinearLayout.class);
    target.mHiddenPanel = Utils.findRequiredViewAsType(source, R.id.activity_join_hidden_panel, "field 'mHiddenPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mMainLayout = null;
    target.mHiddenPanel = null;
  }
}
