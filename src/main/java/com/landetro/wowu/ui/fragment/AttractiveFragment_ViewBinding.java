/*
 * Binds AttractiveFragment's view fields to views found by id in the inflated layout. The
 * constructor looks up each required view, checks it against the field's type and assigns it to
 * the target fragment; the five star buttons are collected into one list. unbind sets every bound
 * field back to null and detaches the fragment, and it may run only once per binding.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.CircleIndicator;
import com.landetro.wowu.ui.custom.likebutton.LikeButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * One instance ties one fragment to one view tree, and the target reference is dropped when unbind
 * runs.
 */
public class AttractiveFragment_ViewBinding implements Unbinder {
  private AttractiveFragment target;

  @UiThread
  public AttractiveFragment_ViewBinding(AttractiveFragment target, View source) {
    this.target = target;

    target.mSlidingUpPanel = Utils.findRequiredViewAsType(source, R.id.frag_attractive_sliding_layout, "field 'mSlidingUpPanel'", SlidingUpPanelLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.frag_attractive_main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mEvaluationLayout = Utils.findRequiredViewAsType(source, R.id.frag_attractive_evaluation_layout, "field 'mEvaluationLayout'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_attractive_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_attractive_empty_image, "field 'mEmptyImage'", ImageView.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.frag_attractive_count, "field 'mImageCount'", TextView.class);
    target.mImageViewPager = Utils.findRequiredViewAsType(source, R.id.frag_attractive_image_viewpager, "field 'mImageViewPager'", ViewPager.class);
    target.mImageIndicator = Utils.findRequiredViewAsType(source, R.id.frag_attractive_image_indicator, "field 'mImageIndicator'", CircleIndicator.class);
    target.mScoreLayout = Utils.findRequiredViewAsType(source, R.id.frag_attractive_avg_score_layout, "field 'mScoreLayout'", LinearLayout.class);
    target.mScoreTitle = Utils.findRequiredViewAsType(source, R.id.frag_attractive_avg_score_1, "field 'mScoreTitle'", TextView.class);
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.frag_attractive_avg_score, "field 'mScoreTextView'", TextView.class);
    target.mNicknameTextView = Utils.findRequiredViewAsType(source, R.id.frag_attractive_nickname, "field 'mNicknameTextView'", TextView.class);
    target.mAgeLayout = Utils.findRequiredViewAsType(source, R.id.frag_attractive_age_layout, "field 'mAgeLayout'", LinearLayout.class);
    target.mAgeTextView = Utils.findRequiredViewAsType(source, R.id.frag_attractive_age_text_view, "field 'mAgeTextView'", TextView.class);
    target.mTallLayout = Utils.findRequiredViewAsType(source, R.id.frag_attractive_tall_layout, "field 'mTallLayout'", LinearLayout.class);
    target.mTallTextView = Utils.findRequiredViewAsType(source, R.id.frag_attractive_tall_text_view, "field 'mTallTextView'", TextView.class);
    target.mBodyTypeLayout = Utils.findRequiredViewAsType(source, R.id.frag_attractive_body_type_layout, "field 'mBodyTypeLayout'", LinearLayout.class);
    target.mBodyTypeTextView = Utils.findRequiredViewAsType(source, R.id.frag_attractive_body_type_text_view, "field 'mBodyTypeTextView'", TextView.class);
    target.mListViewPager = Utils.findRequiredViewAsType(source, R.id.frag_attractive_list_viewpager, "field 'mListViewPager'", ViewPager.class);
    target.mListTitleTextView = Utils.findRequiredViewAsType(source, R.id.frag_attractive_title_text, "field 'mListTitleTextView'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.frag_attractive_indicator, "field 'mIndicator'", CircleIndicator.class);
    // The list order, star 1 to star 5, is what AttractiveFragment.liked uses as its index, so a
    // star's list position plus one is the rating it sends.
    target.mStarButton = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.frag_attractive_star_1, "field 'mStarButton'", LikeButton.class),
        Utils.findRequiredViewAsType(source, R.id.frag_attractive_star_2, "field 'mStarButton'", LikeButton.class),
        Utils.findRequiredViewAsType(source, R.id.frag_attractive_star_3, "field 'mStarButton'", LikeButton.class),
        Utils.findRequiredViewAsType(source, R.id.frag_attractive_star_4, "field 'mStarButton'", LikeButton.class),
        Utils.findRequiredViewAsType(source, R.id.frag_attractive_star_5, "field 'mStarButton'", LikeButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AttractiveFragment target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mSlidingUpPanel = null;
    target.mMainLayout = null;
    target.mEvaluationLayout = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;
    target.mImageCount = null;
    target.mImageViewPager = null;
    target.mImageIndicator = null;
    target.mScoreLayout = null;
    target.mScoreTitle = null;
    target.mScoreTextView = null;
    target.mNicknameTextView = null;
    target.mAgeLayout = null;
    target.mAgeTextView = null;
    target.mTallLayout = null;
    target.mTallTextView = null;
    target.mBodyTypeLayout = null;
    target.mBodyTypeTextView = null;
    target.mListViewPager = null;
    target.mListTitleTextView = null;
    target.mIndicator = null;
    target.mStarButton = null;
  }
}
