/*
 * Binds the dating detail screen's views to the activity's fields and attaches click listeners, in
 * the Unbinder form that ButterKnife generates. The constructor looks up each view by id under a
 * root view. A required lookup throws if its view is missing or has the wrong type, so the layout
 * must already be set when the constructor runs. Eleven clickable views each get their own
 * listener object and are also kept in this class's fields. unbind reverses the work: it nulls
 * each activity field the constructor set, detaches those eleven listeners, drops its own
 * references, and may run only once.
 */
package com.landetro.wowu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.CustomKeywordFixedGridLayout;

public class DatingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private DatingDetailActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners. Each is the same object that
   * was cast into the matching activity field, except viewReportLayout, which has no activity
   * field.
   */
  private View viewMainImage;

  private View viewImage;

  private View viewImage1;

  private View viewImage2;

  private View viewFlower;

  private View viewWow;

  private View viewChatting;

  private View viewDislike;

  private View viewStatusFlowerImage;

  private View viewExitButton;

  private View viewReportLayout;

  /**
   * Searches the window's decor view, so the whole window content is the search root; call this
   * only after the activity's layout has been set.
   */
  @UiThread
  public DatingDetailActivity_ViewBinding(DatingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched by id. Views are assigned in the order below, and the first
   * missing required view ends the constructor with an exception, leaving the fields assigned
   * before it in place.
   */
  @UiThread
  public DatingDetailActivity_ViewBinding(final DatingDetailActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: the view is fetched untyped, cast into the
    // activity field, saved here and then given its listener.
    View view;
    // The description string is used only in the error message when the id is absent or the view
    // type does not match.
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_parent_layout, "field 'mParentLayout'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_scrollview, "field 'mScrollView'", ScrollView.class);
    // findRequiredView is used here instead of findRequiredViewAsType so the plain View can be
    // kept for unbinding; the description names both the field and onViewClick for error
    // reporting.
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_main_image, "field 'mMainImageView' and method 'onViewClick'");
    target.mMainImageView = Utils.castView(view, R.id.activity_dating_detail_main_image, "field 'mMainImageView'", ImageView.class);
    viewMainImage = view;
    // Each clickable view gets a separate listener object, built with this binding and the
    // activity.
    view.setOnClickListener(new DatingDetailViewClickListener(this, target));
    target.mBottomGradationLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_bottom_gradation, "field 'mBottomGradationLayout'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_name, "field 'mNickname'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_age, "field 'mAge'", TextView.class);
    target.mDayInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_day_layout, "field 'mDayInfoLayout'", LinearLayout.class);
    target.mDayInfoText = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_day, "field 'mDayInfoText'", TextView.class);
    target.mGreetingText = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_greeting_text, "field 'mGreetingText'", TextView.class);
    target.mInterestLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_interest_gridview, "field 'mInterestLayout'", CustomKeywordFixedGridLayout.class);
    target.mIdealDateLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_ideal_date_layout, "field 'mIdealDateLayout'", LinearLayout.class);
    target.mIdealDateGridLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_ideal_date_gridview, "field 'mIdealDateGridLayout'", CustomKeywordFixedGridLayout.class);
    target.mLocationInfo = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_location, "field 'mLocationInfo'", TextView.class);
    target.mJobInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_job_layout, "field 'mJobInfoLayout'", LinearLayout.class);
    target.mJobInfo = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_job, "field 'mJobInfo'", TextView.class);
    target.mUnivInfo = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_univ, "field 'mUnivInfo'", TextView.class);
    target.mInfoKeywordLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_info_tag_layout, "field 'mInfoKeywordLayout'", CustomKeywordFixedGridLayout.class);
    target.mIdealTypeLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_ideal_type_layout, "field 'mIdealTypeLayout'", LinearLayout.class);
    target.mIdealTypeTextView = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_ideal_type_text, "field 'mIdealTypeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_image, "field 'mImageInfo' and method 'onViewClick'");
    target.mImageInfo = Utils.castView(view, R.id.activity_dating_detail_image, "field 'mImageInfo'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DatingDetailAltViewClickListener(this, target));
    target.mImageInfo_1_layout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_image_1_layout, "field 'mImageInfo_1_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_image_1, "field 'mImageInfo_1' and method 'onViewClick'");
    target.mImageInfo_1 = Utils.castView(view, R.id.activity_dating_detail_image_1, "field 'mImageInfo_1'", ImageView.class);
    viewImage1 = view;
    view.setOnClickListener(new DatingDetailActionClickListener(this, target));
    target.mImageInfo_2_layout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_image_2_layout, "field 'mImageInfo_2_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_image_2, "field 'mImageInfo_2' and method 'onViewClick'");
    target.mImageInfo_2 = Utils.castView(view, R.id.activity_dating_detail_image_2, "field 'mImageInfo_2'", ImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DatingDetailViewClickListener2(this, target));
    target.mImageExtraInfoLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_image_extra_layout, "field 'mImageExtraInfoLayout'", LinearLayout.class);
    target.mBottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_bottom_button_layout, "field 'mBottomButtonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_flower, "field 'mFlowerButton' and method 'onViewClick'");
    target.mFlowerButton = Utils.castView(view, R.id.activity_dating_detail_flower, "field 'mFlowerButton'", ImageView.class);
    viewFlower = view;
    view.setOnClickListener(new DatingDetailClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_wow, "field 'mWowButton' and method 'onViewClick'");
    // The wow button is bound as a LinearLayout, while the other buttons are ImageViews, so
    // changing its type in the layout also means changing this cast.
    target.mWowButton = Utils.castView(view, R.id.activity_dating_detail_wow, "field 'mWowButton'", LinearLayout.class);
    viewWow = view;
    view.setOnClickListener(new DatingDetailClickListener3(this, target));
    // The clover image and text get no listener here; within the wow area only the wow button is
    // made clickable by this binding.
    target.mWowCloverImage = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_wow_clover, "field 'mWowCloverImage'", ImageView.class);
    target.mWowCloverText = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_wow_text, "field 'mWowCloverText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_chatting, "field 'mChattingButton' and method 'onViewClick'");
    target.mChattingButton = Utils.castView(view, R.id.activity_dating_detail_chatting, "field 'mChattingButton'", ImageView.class);
    viewChatting = view;
    view.setOnClickListener(new DatingDetailClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_dislike, "field 'mDisLikeButton' and method 'onViewClick'");
    target.mDisLikeButton = Utils.castView(view, R.id.activity_dating_detail_dislike, "field 'mDisLikeButton'", ImageView.class);
    viewDislike = view;
    view.setOnClickListener(new DatingDetailViewClickListener3(this, target));
    target.mYourStyleLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_your_style_layout, "field 'mYourStyleLayout'", LinearLayout.class);
    target.mYourStyleImageView = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_your_style_image, "field 'mYourStyleImageView'", ImageView.class);
    target.mYourStyleSubText = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_your_style_sub_text, "field 'mYourStyleSubText'", TextView.class);
    // The recycler view is only bound here; this class sets no adapter or layout manager on it.
    target.mYourStyleRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_your_style_recyclerview, "field 'mYourStyleRecyclerView'", RecyclerView.class);
    target.mStatusLineLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_status_line_layout, "field 'mStatusLineLayout'", RelativeLayout.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_status_text, "field 'mStatusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_status_flower_image, "field 'mStatusFlowerImage' and method 'onViewClick'");
    target.mStatusFlowerImage = Utils.castView(view, R.id.activity_dating_detail_status_flower_image, "field 'mStatusFlowerImage'", ImageView.class);
    viewStatusFlowerImage = view;
    view.setOnClickListener(new DatingDetailOnClickListener(this, target));
    target.mFlowerMessageTutorial = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_flower_tutorial_layout, "field 'mFlowerMessageTutorial'", LinearLayout.class);
    target.mBigWow = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_status_wow, "field 'mBigWow'", ImageView.class);
    target.mBigFlower = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_status_flower, "field 'mBigFlower'", ImageView.class);
    target.mBigWowLayout = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_status_wow_layout, "field 'mBigWowLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_exit_button, "field 'mExitButton' and method 'onViewClick'");
    target.mExitButton = Utils.castView(view, R.id.activity_dating_detail_exit_button, "field 'mExitButton'", ImageView.class);
    viewExitButton = view;
    view.setOnClickListener(new DatingDetailExitClickListener(this, target));
    // The report button text view gets no listener of its own; the click is attached to the report
    // layout below.
    target.mReportButton = Utils.findRequiredViewAsType(source, R.id.activity_dating_detail_report_button, "field 'mReportButton'", TextView.class);
    // The report layout fills no activity field, so its description names only the method, and the
    // view is kept solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.activity_dating_detail_report_layout, "method 'onViewClick'");
    viewReportLayout = view;
    view.setOnClickListener(new DatingDetailClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the activity's fields are
    // nulled through it.
    DatingDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so a repeated call is rejected even if a later
    // step throws.
    this.target = null;

    target.mParentLayout = null;
    target.mScrollView = null;
    target.mMainImageView = null;
    target.mBottomGradationLayout = null;
    target.mNickname = null;
    target.mAge = null;
    target.mDayInfoLayout = null;
    target.mDayInfoText = null;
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
    target.mBottomButtonLayout = null;
    target.mFlowerButton = null;
    target.mWowButton = null;
    target.mWowCloverImage = null;
    target.mWowCloverText = null;
    target.mChattingButton = null;
    target.mDisLikeButton = null;
    target.mYourStyleLayout = null;
    target.mYourStyleImageView = null;
    target.mYourStyleSubText = null;
    target.mYourStyleRecyclerView = null;
    target.mStatusLineLayout = null;
    target.mStatusText = null;
    target.mStatusFlowerImage = null;
    target.mFlowerMessageTutorial = null;
    target.mBigWow = null;
    target.mBigFlower = null;
    target.mBigWowLayout = null;
    target.mExitButton = null;
    target.mReportButton = null;

    // Detaching the listeners stops views that may outlive this binding from keeping the listener
    // objects reachable, and through them this binding and the activity.
    viewMainImage.setOnClickListener(null);
    viewMainImage = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewImage1.setOnClickListener(null);
    viewImage1 = null;
    viewImage2.setOnClickListener(null);
    viewImage2 = null;
    viewFlower.setOnClickListener(null);
    viewFlower = null;
    viewWow.setOnClickListener(null);
    viewWow = null;
    viewChatting.setOnClickListener(null);
    viewChatting = null;
    viewDislike.setOnClickListener(null);
    viewDislike = null;
    viewStatusFlowerImage.setOnClickListener(null);
    viewStatusFlowerImage = null;
    viewExitButton.setOnClickListener(null);
    viewExitButton = null;
    viewReportLayout.setOnClickListener(null);
    viewReportLayout = null;
  }
}
