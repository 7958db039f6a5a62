/*
 * Binds ReportActivity's views and click handlers in the style of ButterKnife's binders. The
 * constructor looks up each required view in the source tree, fills the activity's fields and both
 * view lists, and attaches a debouncing listener to each clickable view. It keeps every view that
 * received a listener so that unbind can detach it. unbind clears the activity's fields and those
 * listeners and can run only once per binder.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;

public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null to detect a second call.
     */
    private ReportActivity target;
    /**
     * These views received click listeners; they are kept only so unbind can remove those
     * listeners.
     */
    private View reportButtonView;
    private View toggleType1View;
    private View toggleType2View;
    private View toggleType3View;
    private View toggleType4View;
    private View toggleType5View;
    private View toggleType6View;
    private View titleBackView;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
        target.mNicknameTextView = Utils.findRequiredViewAsType(source, R.id.reprot_profile_name, "field 'mNicknameTextView'", TextView.class);
        target.mProfileImageView = Utils.findRequiredViewAsType(source, R.id.report_profile_img, "field 'mProfileImageView'", ImageView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.activity_report_detail_edittext, "field 'mEditText'", EditText.class);
        // The report button needs both a field and a click handler, so it is looked up once as a
        // plain View and then cast for the field.
        View view = Utils.findRequiredView(source, R.id.activity_report_report_button, "field 'mReportButton' and method 'onReportClick'");
        target.mReportButton = Utils.castView(view, R.id.activity_report_report_button, "field 'mReportButton'", TextView.class);
        // The same instance is kept here so unbind can clear the listener set next.
        this.reportButtonView = view;
        view.setOnClickListener(new ReportSubmitClickListener(this, target));
        // The back view gets a listener but no field; the activity only needs its clicks.
        view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
        this.titleBackView = view;
        view.setOnClickListener(new ReportTitleClickListener(this, target));
        // Each reason label gets its own listener object; the type 1 and type 2 listeners forward
        // to onToggleTextClick.
        view = Utils.findRequiredView(source, R.id.activity_report_type_1_textview, "method 'onToggleTextClick'");
        this.toggleType1View = view;
        view.setOnClickListener(new ReportToggleType1Listener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_report_type_2_textview, "method 'onToggleTextClick'");
        this.toggleType2View = view;
        view.setOnClickListener(new ReportToggleType2Listener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_report_type_3_textview, "method 'onToggleTextClick'");
        this.toggleType3View = view;
        view.setOnClickListener(new ReportToggleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.activity_report_type_4_textview, "method 'onToggleTextClick'");
        this.toggleType4View = view;
        view.setOnClickListener(new ReportToggleClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.activity_report_type_5_textview, "method 'onToggleTextClick'");
        this.toggleType5View = view;
        view.setOnClickListener(new ReportToggleClickListener3(this, target));
        view = Utils.findRequiredView(source, R.id.activity_report_type_6_textview, "method 'onToggleTextClick'");
        this.toggleType6View = view;
        view.setOnClickListener(new ReportToggleTapListener(this, target));
        // The order follows type 1 to 6, matching mToggleTextView, so onToggleTextClick can map
        // label index i to toggle i.
        target.mToggleButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_1_checkbox, "field 'mToggleButtons'", ToggleButton.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_2_checkbox, "field 'mToggleButtons'", ToggleButton.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_3_checkbox, "field 'mToggleButtons'", ToggleButton.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_4_checkbox, "field 'mToggleButtons'", ToggleButton.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_5_checkbox, "field 'mToggleButtons'", ToggleButton.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_6_checkbox, "field 'mToggleButtons'", ToggleButton.class));
        // These are the same label views that received listeners above, and onToggleTextClick
        // locates the clicked one in this list.
        target.mToggleTextView = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_1_textview, "field 'mToggleTextView'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_2_textview, "field 'mToggleTextView'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_3_textview, "field 'mToggleTextView'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_4_textview, "field 'mToggleTextView'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_5_textview, "field 'mToggleTextView'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_report_type_6_textview, "field 'mToggleTextView'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        // A second call lands here because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a failure part-way still leaves the binder marked as unbound.
        this.target = null;
        target.mTitle = null;
        target.mNicknameTextView = null;
        target.mProfileImageView = null;
        target.mEditText = null;
        target.mReportButton = null;
        target.mToggleButtons = null;
        target.mToggleTextView = null;
        // Each listener is detached before its view reference is dropped, so those views no longer
        // call into the activity.
        this.reportButtonView.setOnClickListener(null);
        this.reportButtonView = null;
        this.titleBackView.setOnClickListener(null);
        this.titleBackView = null;
        this.toggleType1View.setOnClickListener(null);
        this.toggleType1View = null;
        this.toggleType2View.setOnClickListener(null);
        this.toggleType2View = null;
        this.toggleType3View.setOnClickListener(null);
        this.toggleType3View = null;
        this.toggleType4View.setOnClickListener(null);
        this.toggleType4View = null;
        this.toggleType5View.setOnClickListener(null);
        this.toggleType5View = null;
        this.toggleType6View.setOnClickListener(null);
        this.toggleType6View = null;
    }
}
