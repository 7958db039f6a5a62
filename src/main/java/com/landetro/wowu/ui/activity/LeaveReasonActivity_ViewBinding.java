/*
 * Binds LeaveReasonActivity's views and click handlers from a view tree, and undoes that in
 * unbind. The constructor looks up each id in source, writes the views into the activity's fields,
 * and keeps its own reference to every view that gets a click listener. Each of those views gets
 * its own listener object, built with this binding and the activity. unbind must run once, after
 * construction: it clears the activity fields, detaches every listener and drops the kept views.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class LeaveReasonActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private LeaveReasonActivity target;

  /**
   * These view fields exist only so unbind can remove their click listeners. The activity's own
   * fields for these views are set separately in the constructor.
   */
  private View leaveButtonView;

  private View titleBackView;

  private View toggleText1View;

  private View toggleText2View;

  private View toggleText3View;

  private View toggleText4View;

  private View toggleText5View;

  private View toggleText6View;

  @UiThread
  public LeaveReasonActivity_ViewBinding(LeaveReasonActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window. The content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveReasonActivity_ViewBinding(final LeaveReasonActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type. A layout change therefore fails here, not later as a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_info, "field 'mInfoLayout'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_detail_edittext, "field 'mEditText'", EditText.class);
    // One lookup serves both the mLeaveButton field and its click listener; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.activity_leave_reason_button, "field 'mLeaveButton' and method 'onLeaveClick'");
    target.mLeaveButton = Utils.castView(view, R.id.activity_leave_reason_button, "field 'mLeaveButton'", TextView.class);
    leaveButtonView = view;
    view.setOnClickListener(new LeaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
    titleBackView = view;
    view.setOnClickListener(new LeaveReasonTitleClickListener(this, target));
    // Each of the six type textviews gets a separate listener class. The same ids are looked up
    // again below to fill mToggleTextView.
    view = Utils.findRequiredView(source, R.id.activity_leave_reason_type_1_textview, "method 'onToggleTextClick'");
    toggleText1View = view;
    view.setOnClickListener(new LeaveReasonToggleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.activity_leave_reason_type_2_textview, "method 'onToggleTextClick'");
    toggleText2View = view;
    view.setOnClickListener(new LeaveReasonToggleClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.activity_leave_reason_type_3_textview, "method 'onToggleTextClick'");
    toggleText3View = view;
    view.setOnClickListener(new LeaveReasonToggleClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.activity_leave_reason_type_4_textview, "method 'onToggleTextClick'");
    toggleText4View = view;
    view.setOnClickListener(new LeaveReasonToggleClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.activity_leave_reason_type_5_textview, "method 'onToggleTextClick'");
    toggleText5View = view;
    view.setOnClickListener(new LeaveReasonToggleClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.activity_leave_reason_type_6_textview, "method 'onToggleTextClick'");
    toggleText6View = view;
    view.setOnClickListener(new LeaveReasonToggleClickListener6(this, target));
    // Both lists run from type 1 to type 6, so index i in mToggleButtons and in mToggleTextView
    // refers to the same reason type, number i+1. For example, index 0 holds the type_1 checkbox
    // and the type_1 textview.
    target.mToggleButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_1_checkbox, "field 'mToggleButtons'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_2_checkbox, "field 'mToggleButtons'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_3_checkbox, "field 'mToggleButtons'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_4_checkbox, "field 'mToggleButtons'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_5_checkbox, "field 'mToggleButtons'", ToggleButton.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_6_checkbox, "field 'mToggleButtons'", ToggleButton.class));
    target.mToggleTextView = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_1_textview, "field 'mToggleTextView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_2_textview, "field 'mToggleTextView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_3_textview, "field 'mToggleTextView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_4_textview, "field 'mToggleTextView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_5_textview, "field 'mToggleTextView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_leave_reason_type_6_textview, "field 'mToggleTextView'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveReasonActivity target = this.target;
    // Guards against double unbinding. target is nulled right after this check, so a second call
    // throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views; any use of them after
    // unbind sees null.
    target.mTitle = null;
    target.mInfoLayout = null;
    target.mEditText = null;
    target.mLeaveButton = null;
    target.mToggleButtons = null;
    target.mToggleTextView = null;

    // Removes the listener objects, which were built with this binding and the activity, from the
    // views. Each kept view reference is then dropped.
    leaveButtonView.setOnClickListener(null);
    leaveButtonView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    toggleText1View.setOnClickListener(null);
    toggleText1View = null;
    toggleText2View.setOnClickListener(null);
    toggleText2View = null;
    toggleText3View.setOnClickListener(null);
    toggleText3View = null;
    toggleText4View.setOnClickListener(null);
    toggleText4View = null;
    toggleText5View.setOnClickListener(null);
    toggleText5View = null;
    toggleText6View.setOnClickListener(null);
    toggleText6View = null;
  }
}
