/*
 * Binds the my-profile detail screen's views to MyProfileDetailActivity's fields and wires five
 * views, the main image, three image slots and the exit button, to the activity's onViewClick. The
 * constructor looks up each view by resource ID under a source view and keeps the clickable ones
 * in private fields. unbind reverses this once: it nulls the activity's fields, removes the click
 * listeners and drops its own references, and a second call throws.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.CustomKeywordFixedGridLayout;

public class MyProfileDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyProfileDetailActivity target;

  /**
   * Holders for the views given a click listener, kept so unbind can remove those listeners; views
   * bound only to fields are not stored.
   */
  private View viewMainImage;

  private View viewImage2;

  private View viewImage;

  private View viewImage1;

  private View viewExitButton;

  /**
   * Binds against the activity window's decor view, so every ID is searched across the whole
   * window content.
   */
  @UiThread
  public MyProfileDetailActivity_ViewBinding(MyProfileDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the lookups; ButterKnife's Utils throws when a required view is missing or of the wrong
   * type, and the description string names the field and method that needed it.
   */
  @UiThread
  public MyProfileDetailActivity_ViewBinding(final MyProfileDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View, cast for the field, stored in a holder and
    // given a listener; the rest use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.activity_my_profile_main_image, "field 'mMainImageView' and method 'onViewClick'");
    target.mMainImageView = Utils.castView(view, R.id.activity_my_profile_main_image, "field 'mMainImageView'", ImageView.class);
    viewMainImage = view;
    // The clicked view is passed through so onViewClick can tell the five sources apart by ID;
    // debouncing drops a quick repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Display-only views get no listener, so unbind only has to null their fields.
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_name, "field 'mNickname'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_age, "field 'mAge'", TextView.class);
    target.mGreetingText = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_greeting_text, "field 'mGreetingText'", TextView.class);
    target.mInterestLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_interest_gridview, "field 'mInterestLayout'", CustomKeywordFixedGridLayout.class);
    target.mIdealDateLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_ideal_date_layout, "field 'mIdealDateLayout'", LinearLayout.class);
    target.mIdealDateGridLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_ideal_date_gridview, "field 'mIdealDateGridLayout'", CustomKeywordFixedGridLayout.class);
    target.mLocationInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_location, "field 'mLocationInfo'", TextView.class);
    target.mJobInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_job_layout, "field 'mJobInfoLayout'", LinearLayout.class);
    target.mJobInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_job, "field 'mJobInfo'", TextView.class);
    target.mUnivInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_univ, "field 'mUnivInfo'", TextView.class);
    target.mInfoKeywordLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_info_tag_layout, "field 'mInfoKeywordLayout'", CustomKeywordFixedGridLayout.class);
    target.mIdealTypeLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_ideal_type_layout, "field 'mIdealTypeLayout'", LinearLayout.class);
    target.mIdealTypeTextView = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_ideal_type_text, "field 'mIdealTypeTextView'", TextView.class);
    // mImageInfo is held in viewImage, not viewImage1; the numbered holders belong to the numbered
    // slots.
    view = Utils.findRequiredView(source, R.id.activity_my_profile_image, "field 'mImageInfo' and method 'onViewClick'");
    target.mImageInfo = Utils.castView(view, R.id.activity_my_profile_image, "field 'mImageInfo'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Each numbered slot binds a layout as well as its image, and only the image receives clicks.
    target.mImageInfo_1_layout = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_image_1_layout, "field 'mImageInfo_1_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_my_profile_image_1, "field 'mImageInfo_1' and method 'onViewClick'");
    target.mImageInfo_1 = Utils.castView(view, R.id.activity_my_profile_image_1, "field 'mImageInfo_1'", ImageView.class);
    viewImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mImageInfo_2_layout = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_image_2_layout, "field 'mImageInfo_2_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_my_profile_image_2, "field 'mImageInfo_2' and method 'onViewClick'");
    target.mImageInfo_2 = Utils.castView(view, R.id.activity_my_profile_image_2, "field 'mImageInfo_2'", ImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mImageExtraInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_profile_image_extra_layout, "field 'mImageExtraInfoLayout'", LinearLayout.class);
    // The exit button also goes to onViewClick, so that method has to handle this ID as well as
    // the image IDs.
    view = Utils.findRequiredView(source, R.id.activity_my_profile_exit_button, "field 'mExitButton' and method 'onViewClick'");
    target.mExitButton = Utils.castView(view, R.id.activity_my_profile_exit_button, "field 'mExitButton'", ImageView.class);
    viewExitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Call at most once; target is read and cleared first, so a second call throws before any field
   * is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyProfileDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references into the view tree bound above.
    target.mMainImageView = null;
    target.mNickname = null;
    target.mAge = null;
    target.mGreetingText = null;
    target.mInterestLayout = null;
    target.mIdealDateLayout = null;
    target.mIdealDateGridLayout = null;
    target.mLocationInfo = null;
    target.mJobInfoLayout = null;
    target.mJobInfo = null;
    target.mUnivInfo = null;
    target.mInfoKeywordLayout = null;
    target.mIdealTypeLayout = null;
    target.mIdealTypeTextView = null;
    target.mImageInfo = null;
    target.mImageInfo_1_layout = null;
    target.mImageInfo_1 = null;
    target.mImageInfo_2_layout = null;
    target.mImageInfo_2 = null;
    target.mImageExtraInfoLayout = null;
    target.mExitButton = null;

    // Listeners are removed before the holders are dropped, because each one captures target and
    // would otherwise still call into it on a click.
    viewMainImage.setOnClickListener(null);
    viewMainImage = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewImage1.setOnClickListener(null);
    viewImage1 = null;
    viewImage2.setOnClickListener(null);
    viewImage2 = null;
    viewExitButton.setOnClickListener(null);
    viewExitButton = null;
  }
}
