/*
 * Binds the event input popup's views and apply button to the activity and later releases them.
 * Construction looks up each required view, throwing if one is missing, and attaches a click
 * listener. unbind clears everything and may be called only once per binding.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class EventInputPopupActivity_ViewBinding implements Unbinder {
  private EventInputPopupActivity target;

  private View applyButton;

  @UiThread
  public EventInputPopupActivity_ViewBinding(EventInputPopupActivity target) {
    // Without an explicit root view, the views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventInputPopupActivity_ViewBinding(final EventInputPopupActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.activity_event_input_edittext, "field 'mEditText'", EditText.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.activity_event_input_title, "field 'mTitleText'", TextView.class);
    target.mContentsText = Utils.findRequiredViewAsType(source, R.id.activity_event_input_contents, "field 'mContentsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_event_input_button, "method 'onClick'");
    // The button is kept so unbind can detach its listener.
    applyButton = view;
    view.setOnClickListener(new EventInputClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    final EventInputPopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call fail with the exception above.
    this.target = null;

    target.mEditText = null;
    target.mTitleText = null;
    target.mContentsText = null;

    applyButton.setOnClickListener(null);
    applyButton = null;

  }
}
