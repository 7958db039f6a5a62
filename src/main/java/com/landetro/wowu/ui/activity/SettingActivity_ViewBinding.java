/*
 * Connects a SettingActivity to its layout: it fills the title, profile image, nickname, logout
 * and list fields from the views under source. It also attaches click listeners to the logout and
 * back buttons, keeping those two views so unbind can later detach the listeners. After unbind the
 * activity's fields are null, and a second unbind throws.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View logoutView;
  private View titleBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.setting_my_image, "field 'mProfileImageView'", ImageView.class);
    target.mNicknameTextView = Utils.findRequiredViewAsType(source, R.id.setting_my_nickname, "field 'mNicknameTextView'", TextView.class);
    // The logout view is looked up once and serves both as the mLogoutButton field, after castView
    // checks it is a TextView, and as a click target.
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'mLogoutButton' and method 'onClick'");
    target.mLogoutButton = Utils.castView(view, R.id.setting_logout, "field 'mLogoutButton'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
    target.mSettingListView = Utils.findRequiredViewAsType(source, R.id.setting_listview, "field 'mSettingListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
    titleBackView = view;
    view.setOnClickListener(new SettingTitleClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.mTitle = null;
    target.mProfileImageView = null;
    target.mNicknameTextView = null;
    target.mLogoutButton = null;
    target.mSettingListView = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
