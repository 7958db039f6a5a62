/*
 * Connects ContactsActivity to its layout. It looks up each required view by id, assigns it
 * straight into the activity's fields, and installs the click listeners for the status toggle,
 * back button and update button. The single-argument constructor searches the window's decor view.
 * unbind reverses everything, nulling the fields and detaching the listeners, and it may run only
 * once.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View titleBackView;

  private View statusButtonView;

  private View updateButtonView;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.activity_contacts_status_textview, "field 'mStatusTextView'", TextView.class);
    // The status button is looked up once and serves both as a field and as a click target, so it
    // is cast separately.
    view = Utils.findRequiredView(source, R.id.activity_contacts_status_button, "field 'mStatusButton' and method 'onViewClick'");
    target.mStatusButton = Utils.castView(view, R.id.activity_contacts_status_button, "field 'mStatusButton'", ToggleButton.class);
    statusButtonView = view;
    // Each listener holds this binding and the target activity.
    view.setOnClickListener(new ContactsViewClickListener(this, target));
    target.mBlockCountLayout = Utils.findRequiredViewAsType(source, R.id.activity_contacts_block_count_layout, "field 'mBlockCountLayout'", LinearLayout.class);
    target.mBlockCountView = Utils.findRequiredViewAsType(source, R.id.activity_contacts_block_count, "field 'mBlockCountView'", TextView.class);
    target.mBlockDateView = Utils.findRequiredViewAsType(source, R.id.activity_contacts_block_date, "field 'mBlockDateView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
    titleBackView = view;
    view.setOnClickListener(new ContactsTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.activity_contacts_block_update_button, "method 'onViewClick'");
    updateButtonView = view;
    // The update button gets its own listener class, separate from the status button's.
    view.setOnClickListener(new ContactsViewClickListenerSecondary(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mStatusTextView = null;
    target.mStatusButton = null;
    target.mBlockCountLayout = null;
    target.mBlockCountView = null;
    target.mBlockDateView = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    statusButtonView.setOnClickListener(null);
    statusButtonView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
