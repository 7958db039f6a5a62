/*
 * Connects a SettingAccountActivity to its layout. The constructor looks up the title, app icon
 * and version views by id and stores them in the activity's fields. It then attaches one click
 * listener each to the back, contact-us and leave buttons, and keeps those button views so unbind
 * can detach them. unbind clears the fields and the listeners, and it can run once per binding; a
 * second call throws.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class SettingAccountActivity_ViewBinding implements Unbinder {
  private SettingAccountActivity target;

  private View titleBackView;
  private View contactUsButtonView;
  private View leaveButtonView;

  @UiThread
  public SettingAccountActivity_ViewBinding(SettingAccountActivity target) {
    // With only an activity, the window's decor view is the root searched for ids, so binding must
    // come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAccountActivity_ViewBinding(final SettingAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.account_setting_app_icon, "field 'mAppIcon'", ImageView.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.account_setting_version, "field 'mAppVersion'", TextView.class);
    // The quoted text only labels the error that findRequiredView throws when the id is absent
    // from source; the view itself is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new SettingAccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.account_setting_contact_us_button, "method 'onClick'");
    contactUsButtonView = view;
    view.setOnClickListener(new SettingAccountClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.account_setting_leave_button, "method 'onClick'");
    leaveButtonView = view;
    view.setOnClickListener(new SettingAccountViewClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAppIcon = null;
    target.mAppVersion = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    contactUsButtonView.setOnClickListener(null);
    contactUsButtonView = null;
    leaveButtonView.setOnClickListener(null);
    leaveButtonView = null;
  }
}
