/*
 * Binds IntroActivity's four layout views by id and puts click listeners on the login and
 * create-account buttons. It keeps those two button views so unbind can detach the listeners and
 * clear every bound field.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View loginView;

  private View createAccountView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // Uses the window's decor view as the root that all the view lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    target.mIntroLayout = Utils.findRequiredViewAsType(source, R.id.activity_intro_layout, "field 'mIntroLayout'", RelativeLayout.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.activity_intro_title_image_1, "field 'mImage1'", ImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.activity_intro_title_image_2, "field 'mImage2'", RelativeLayout.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.activity_intro_button_layout, "field 'mButtonLayout'", LinearLayout.class);
    // findRequiredView fails with an exception if the layout lacks the id; the message string
    // names the method being bound.
    view = Utils.findRequiredView(source, R.id.activity_intro_login, "method 'onClick'");
    loginView = view;
    // Each button gets its own listener class: IntroClickListener for login,
    // IntroActivityClickListener for create-account.
    view.setOnClickListener(new IntroClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.activity_intro_create_account, "method 'onClick'");
    createAccountView = view;
    view.setOnClickListener(new IntroActivityClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroLayout = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mButtonLayout = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer point
    // back at the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
  }
}
