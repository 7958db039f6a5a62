/*
 * Connects MyFragment's view fields to views found under a source view and routes their clicks.
 * The settings and store buttons call onTitleClick, and the circle image and edit button call
 * OnClick, each through ButterKnife's DebouncingOnClickListener, which drops extra clicks arriving
 * in quick succession. The constructor must run on the UI thread, and every listed id must exist
 * in source with the expected view type, or the lookup throws an IllegalStateException naming the
 * field. unbind reverses all of this: it nulls each target field, detaches the four listeners and
 * leaves the binding unusable for a second unbind.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.CustomKeywordFixedGridLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * The four clickable views are kept separately from the target's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View viewSettingButton;

  private View viewStoreButton;

  private View viewCircleImage;

  private View viewEditButton;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field when the id is missing from source or the
    // view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mTitle'", TextView.class);
    // Looked up once and used for both the field and the click listener, so the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.main_title_setting_layout, "field 'mSettingButton' and method 'onTitleClick'");
    target.mSettingButton = Utils.castView(view, R.id.main_title_setting_layout, "field 'mSettingButton'", ImageView.class);
    viewSettingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_title_store_button, "field 'mTitleStoreButton' and method 'onTitleClick'");
    target.mTitleStoreButton = Utils.castView(view, R.id.main_title_store_button, "field 'mTitleStoreButton'", ImageView.class);
    viewStoreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    target.mTitleCoinCrown = Utils.findRequiredViewAsType(source, R.id.main_title_coin_crown, "field 'mTitleCoinCrown'", ImageView.class);
    target.mTitleCoinText = Utils.findRequiredViewAsType(source, R.id.main_title_coin_text, "field 'mTitleCoinText'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.frag_my_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.frag_my_interest_gridview, "field 'mGridView'", CustomKeywordFixedGridLayout.class);
    target.mIdealDateGridView = Utils.findRequiredViewAsType(source, R.id.frag_my_ideal_date_gridview, "field 'mIdealDateGridView'", CustomKeywordFixedGridLayout.class);
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.frag_my_background_image, "field 'mBackgroundImage'", ImageView.class);
    // The circle image and edit button route to OnClick, while the two title buttons route to
    // onTitleClick.
    view = Utils.findRequiredView(source, R.id.frag_my_image_circle, "field 'mCircleImage' and method 'OnClick'");
    target.mCircleImage = Utils.castView(view, R.id.frag_my_image_circle, "field 'mCircleImage'", ImageView.class);
    viewCircleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mProfileListLayout = Utils.findRequiredViewAsType(source, R.id.frag_my_profile_layout, "field 'mProfileListLayout'", LinearLayout.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.frag_my_name, "field 'mNickname'", TextView.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.frag_my_info, "field 'mInfoText'", TextView.class);
    target.mGreetingText = Utils.findRequiredViewAsType(source, R.id.frag_my_greeting_text, "field 'mGreetingText'", TextView.class);
    target.mAboutMyMatchText = Utils.findRequiredViewAsType(source, R.id.frag_my_about_my_match_text, "field 'mAboutMyMatchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_my_edit_button, "field 'mEditButton' and method 'OnClick'");
    target.mEditButton = Utils.castView(view, R.id.frag_my_edit_button, "field 'mEditButton'", RelativeLayout.class);
    viewEditButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSettingButton = null;
    target.mTitleStoreButton = null;
    target.mTitleCoinCrown = null;
    target.mTitleCoinText = null;
    target.mScrollView = null;
    target.mGridView = null;
    target.mIdealDateGridView = null;
    target.mBackgroundImage = null;
    target.mCircleImage = null;
    target.mProfileListLayout = null;
    target.mNickname = null;
    target.mInfoText = null;
    target.mGreetingText = null;
    target.mAboutMyMatchText = null;
    target.mEditButton = null;

    // The anonymous listeners capture target, so removing them releases the fragment from these
    // views.
    viewSettingButton.setOnClickListener(null);
    viewSettingButton = null;
    viewStoreButton.setOnClickListener(null);
    viewStoreButton = null;
    viewCircleImage.setOnClickListener(null);
    viewCircleImage = null;
    viewEditButton.setOnClickListener(null);
    viewEditButton = null;
  }
}
