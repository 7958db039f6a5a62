/*
 * Connects a SettingAlarmActivity to its layout. It binds the title field, gives the back button
 * and each of the four toggles its own click listener object, and builds mToggleButton from the
 * same four toggles in id order. The five clickable views are kept so unbind can remove their
 * listeners; unbind also nulls the activity's fields and throws if run twice.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class SettingAlarmActivity_ViewBinding implements Unbinder {
  private SettingAlarmActivity target;

  private View titleBackView;
  private View toggleButton1View;
  private View toggleButton2View;
  private View toggleButton3View;
  private View toggleButton4View;

  @UiThread
  public SettingAlarmActivity_ViewBinding(SettingAlarmActivity target) {
    // Binding without a root searches the whole window, so it must come after the activity's
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAlarmActivity_ViewBinding(final SettingAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
    titleBackView = view;
    view.setOnClickListener(new SettingAlarmTitleClickListener(this, target));
    // Each toggle is found twice, once here to attach a listener and once in the list below, and
    // both lookups return the view with that id.
    view = Utils.findRequiredView(source, R.id.setting_alarm_toggle_btn_1, "method 'onToggleButtonClick'");
    toggleButton1View = view;
    view.setOnClickListener(new SettingAlarmToggleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_alarm_toggle_btn_2, "method 'onToggleButtonClick'");
    toggleButton2View = view;
    view.setOnClickListener(new SettingAlarmToggleClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.setting_alarm_toggle_btn_3, "method 'onToggleButtonClick'");
    toggleButton3View = view;
    view.setOnClickListener(new SettingAlarmClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_alarm_toggle_btn_4, "method 'onToggleButtonClick'");
    toggleButton4View = view;
    view.setOnClickListener(new SettingAlarmTapListener(this, target));
    // Argument order sets list indices: btn_1 is index 0 and btn_4 is index 3, which
    // applyPushSettings relies on; a missing view or one that is not a ToggleButton throws.
    target.mToggleButton = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.setting_alarm_toggle_btn_1, "field 'mToggleButton'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.setting_alarm_toggle_btn_2, "field 'mToggleButton'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.setting_alarm_toggle_btn_3, "field 'mToggleButton'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.setting_alarm_toggle_btn_4, "field 'mToggleButton'", ToggleButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    // Only the list reference is dropped; the toggles' listeners are removed through the saved
    // views below.
    target.mToggleButton = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    toggleButton1View.setOnClickListener(null);
    toggleButton1View = null;
    toggleButton2View.setOnClickListener(null);
    toggleButton2View = null;
    toggleButton3View.setOnClickListener(null);
    toggleButton3View = null;
    toggleButton4View.setOnClickListener(null);
    toggleButton4View = null;
  }
}
