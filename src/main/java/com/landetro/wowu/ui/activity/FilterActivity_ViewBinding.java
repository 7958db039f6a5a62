/*
 * Connects the filter screen's layout to FilterActivity. The constructor looks up each required
 * view by id, stores it in the activity's fields and attaches click listeners to six views, and
 * unbind undoes both. The views that carry listeners are also held in private fields here, because
 * unbind has to detach those listeners after it has nulled the activity's own fields. A binding
 * works once: after unbind the target is null, and a second call throws.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.rangebar.RangeBar;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null as its "already cleared"
   * marker.
   */
  private FilterActivity target;

  /**
   * Each View field here keeps a listener-bearing view only so that unbind can remove its listener
   * later.
   */
  private View photoImageView;

  private View photoDeleteView;

  private View titleBackView;

  private View religionLayoutView;

  private View ethnicityLayoutView;

  private View idealDateLayoutView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Searches the window's decor view, so the activity's content must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has the
    // wrong class, and the quoted text only names the member in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_sub_text, "field 'mTitle'", TextView.class);
    // The photo view is fetched once as a plain View, then cast for mPhotoImage and kept raw in
    // photoImageView, so the same instance gets the listener and is cleared later.
    view = Utils.findRequiredView(source, R.id.filter_photo_image, "field 'mPhotoImage' and method 'onPhotoClick'");
    target.mPhotoImage = Utils.castView(view, R.id.filter_photo_image, "field 'mPhotoImage'", ImageView.class);
    photoImageView = view;
    view.setOnClickListener(new FilterPhotoClickListener(this, target));
    // The delete icon follows the same field-plus-listener pattern but gets its own listener
    // object.
    view = Utils.findRequiredView(source, R.id.filter_photo_image_delete, "field 'mPhotoDelete' and method 'onPhotoClick'");
    target.mPhotoDelete = Utils.castView(view, R.id.filter_photo_image_delete, "field 'mPhotoDelete'", ImageView.class);
    photoDeleteView = view;
    view.setOnClickListener(new FilterPhotoClickListener2(this, target));
    target.mAgeText = Utils.findRequiredViewAsType(source, R.id.filter_age_text, "field 'mAgeText'", TextView.class);
    target.mAgeRangeBar = Utils.findRequiredViewAsType(source, R.id.filter_age_rangebar, "field 'mAgeRangeBar'", RangeBar.class);
    target.mHeightText = Utils.findRequiredViewAsType(source, R.id.filter_height_text, "field 'mHeightText'", TextView.class);
    target.mHeightRangeBar = Utils.findRequiredViewAsType(source, R.id.filter_height_rangebar, "field 'mHeightRangeBar'", RangeBar.class);
    target.mDistanceText = Utils.findRequiredViewAsType(source, R.id.filter_distance_text, "field 'mDistanceText'", TextView.class);
    target.mDistanceRangeBar = Utils.findRequiredViewAsType(source, R.id.filter_distance_rangebar, "field 'mDistanceRangeBar'", RangeBar.class);
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.activity_filter_photo_layout, "field 'mPhotoLayout'", LinearLayout.class);
    target.mPhotoInfoLayout = Utils.findRequiredViewAsType(source, R.id.filter_info_text_2, "field 'mPhotoInfoLayout'", TextView.class);
    target.mEthnicityText = Utils.findRequiredViewAsType(source, R.id.filter_ethnicity_text, "field 'mEthnicityText'", TextView.class);
    target.mReligionText = Utils.findRequiredViewAsType(source, R.id.filter_religion_text, "field 'mReligionText'", TextView.class);
    target.mIdealDateLayout = Utils.findRequiredViewAsType(source, R.id.filter_ideal_date_layout, "field 'mIdealDateLayout'", LinearLayout.class);
    target.mIdealDateText = Utils.findRequiredViewAsType(source, R.id.filter_ideal_date_text, "field 'mIdealDateText'", TextView.class);
    // The back button and the three layout rows are only click targets, so no activity field is
    // set, and each view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.title_sub_back, "method 'onTitleClick'");
    titleBackView = view;
    view.setOnClickListener(new FilterTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.filter_religion_layout, "method 'onClick'");
    religionLayoutView = view;
    view.setOnClickListener(new FilterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.filter_ethnicity_layout, "method 'onClick'");
    ethnicityLayoutView = view;
    view.setOnClickListener(new FilterOnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.filter_ideal_date_text_layout, "method 'onClick'");
    idealDateLayoutView = view;
    view.setOnClickListener(new FilterClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // Because this.target is cleared before anything else, a repeated unbind fails fast instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree, and any later
    // access through them throws NullPointerException.
    target.mTitle = null;
    target.mPhotoImage = null;
    target.mPhotoDelete = null;
    target.mAgeText = null;
    target.mAgeRangeBar = null;
    target.mHeightText = null;
    target.mHeightRangeBar = null;
    target.mDistanceText = null;
    target.mDistanceRangeBar = null;
    target.mPhotoLayout = null;
    target.mPhotoInfoLayout = null;
    target.mEthnicityText = null;
    target.mReligionText = null;
    target.mIdealDateLayout = null;
    target.mIdealDateText = null;

    // Each listener is detached before its reference is dropped, so these views stop sending
    // clicks into the activity.
    photoImageView.setOnClickListener(null);
    photoImageView = null;
    photoDeleteView.setOnClickListener(null);
    photoDeleteView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    religionLayoutView.setOnClickListener(null);
    religionLayoutView = null;
    ethnicityLayoutView.setOnClickListener(null);
    ethnicityLayoutView = null;
    idealDateLayoutView.setOnClickListener(null);
    idealDateLayoutView = null;
  }
}
