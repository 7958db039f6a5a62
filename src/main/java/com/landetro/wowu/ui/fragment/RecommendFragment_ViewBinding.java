/*
 * Binds the views of a recommendation screen's layout to the fields of a RecommendFragment and
 * attaches one click listener to each clickable view. The constructor looks up every view by
 * resource id under the given root, casts it to the field's declared type and writes it into the
 * fragment. It also keeps its own reference to each clickable view. unbind() can be called once:
 * it nulls the fragment's view fields, then uses the kept references to remove every listener.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.CircleIndicator;
import com.landetro.wowu.ui.custom.cardstackview.CardStackView;

/**
 * Implements the ButterKnife Unbinder contract: one instance serves one fragment and one inflated
 * view tree, from construction until unbind().
 */
public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null afterwards, which is how unbind() detects a
   * second call.
   */
  private RecommendFragment target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind() can detach it.
   * Several of them (the "all" button and the nine option views from the "today" view onward)
   * never get a field on the fragment, so this binding holds their only reference.
   */
  private View viewTitleStoreButton;

  private View viewTitleRewindButton;

  private View viewMoreButton;

  private View viewMoreTiny;

  private View viewMoreTall;

  private View viewLastRecommend1;

  private View viewLastRecommend2;

  private View viewLastRecommend3;

  private View viewLastRecommendAll;

  private View viewMoreToday;

  private View viewMoreTop;

  private View viewMoreNearby;

  private View viewMoreCurrent;

  private View viewMoreNewest;

  private View viewMoreNoneSmoke;

  private View viewMoreYounger;

  private View viewMoreOlder;

  private View viewMoreSimilar;

  /**
   * Must run on the UI thread, with source being the root of a layout that contains every id used
   * below. A missing id, or a view of the wrong class, throws IllegalStateException partway
   * through, leaving the fragment partly bound and no binding to call unbind() on.
   */
  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    // Stored before any lookup so that unbind() later has the fragment to clear.
    this.target = target;

    // Scratch reference reused for each clickable view: each is found once, cast for the
    // fragment's field, remembered in this binding and given its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; its quoted description only
    // serves to name the field in the exception message when the id is absent or the view's class
    // does not match.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mTitle'", TextView.class);
    target.mTitleStoreLayout = Utils.findRequiredViewAsType(source, R.id.main_title_store_layout, "field 'mTitleStoreLayout'", RelativeLayout.class);
    // Clickable views are found as plain View first, then cast separately. The description names
    // both the field and the handler method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.main_title_store_button, "field 'mTitleStoreButton' and method 'onTitleClick'");
    target.mTitleStoreButton = Utils.castView(view, R.id.main_title_store_button, "field 'mTitleStoreButton'", ImageView.class);
    // Kept in the binding rather than read back from the fragment, because unbind() nulls the
    // fragment fields before it detaches listeners.
    viewTitleStoreButton = view;
    // Each listener is built with this binding and the fragment; every clickable view in this
    // constructor gets its own listener instance, even where the descriptions name the same
    // method.
    view.setOnClickListener(new RecommendTitleClickListener(this, target));
    target.mTitleCoinCrown = Utils.findRequiredViewAsType(source, R.id.main_title_coin_crown, "field 'mTitleCoinCrown'", ImageView.class);
    target.mTitleCoinText = Utils.findRequiredViewAsType(source, R.id.main_title_coin_text, "field 'mTitleCoinText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_back_layout, "field 'mTitleRewindButton' and method 'onTitleClick'");
    target.mTitleRewindButton = Utils.castView(view, R.id.main_title_back_layout, "field 'mTitleRewindButton'", ImageView.class);
    viewTitleRewindButton = view;
    // The rewind field is bound from the back-layout id but still has to be an ImageView, or
    // castView throws.
    view.setOnClickListener(new RecommendTitleTapListener(this, target));
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.frag_recommend_like_layout, "field 'mLikeLayout'", RelativeLayout.class);
    target.mCardStackView = Utils.findRequiredViewAsType(source, R.id.frag_recommend_card_stack_view, "field 'mCardStackView'", CardStackView.class);
    target.mRightOverlayImage = Utils.findRequiredViewAsType(source, R.id.right_overlay_image, "field 'mRightOverlayImage'", ImageView.class);
    target.mLeftOverlayImage = Utils.findRequiredViewAsType(source, R.id.left_overlay_image, "field 'mLeftOverlayImage'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.frag_recommend_scroll_layout, "field 'mScrollView'", ScrollView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.frag_recommend_body_layout, "field 'mRecommendLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_recommend_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.frag_recommend_today_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.frag_recommend_today_empty_image, "field 'mEmptyImage'", ImageView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.frag_recommend_indicator, "field 'mIndicator'", CircleIndicator.class);
    // The "more" button is both stored on the fragment as a TextView and wired for clicks.
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_button, "field 'mMoreButton' and method 'onViewClick'");
    target.mMoreButton = Utils.castView(view, R.id.frag_recommend_more_button, "field 'mMoreButton'", TextView.class);
    viewMoreButton = view;
    view.setOnClickListener(new RecommendViewClickListener(this, target));
    target.mExtraMenuLayout = Utils.findRequiredViewAsType(source, R.id.frag_recommend_more_menu_layout, "field 'mExtraMenuLayout'", LinearLayout.class);
    // The tiny and tall option views are the only options the fragment keeps as fields, both as
    // TextView. The descriptions of all eleven option views (these two plus the nine found further
    // down) name the same handler method.
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_tiny, "field 'mMoreTiny' and method 'onRecommendMoreButtonClick'");
    target.mMoreTiny = Utils.castView(view, R.id.frag_recommend_more_tiny, "field 'mMoreTiny'", TextView.class);
    viewMoreTiny = view;
    view.setOnClickListener(new RecommendMoreActionListener(this, target));
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_tall, "field 'mMoreTall' and method 'onRecommendMoreButtonClick'");
    target.mMoreTall = Utils.castView(view, R.id.frag_recommend_more_tall, "field 'mMoreTall'", TextView.class);
    viewMoreTall = view;
    view.setOnClickListener(new RecommendMoreClickListener3(this, target));
    // The bonus layout and the container of the last recommendations are looked up for display
    // only; neither gets a listener.
    target.mExtraMoreBonusLayout = Utils.findRequiredViewAsType(source, R.id.frag_recommend_more_bonus, "field 'mExtraMoreBonusLayout'", LinearLayout.class);
    target.mLastRecommendLayout = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_layout, "field 'mLastRecommendLayout'", LinearLayout.class);
    // Each of the three last-recommendation rows is a LinearLayout that is stored on the fragment
    // and also given its own click listener.
    view = Utils.findRequiredView(source, R.id.frag_recommend_last_recommend_1_layout, "field 'mLastRecommendLayout_1' and method 'onViewClick'");
    target.mLastRecommendLayout_1 = Utils.castView(view, R.id.frag_recommend_last_recommend_1_layout, "field 'mLastRecommendLayout_1'", LinearLayout.class);
    viewLastRecommend1 = view;
    view.setOnClickListener(new RecommendViewClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.frag_recommend_last_recommend_2_layout, "field 'mLastRecommendLayout_2' and method 'onViewClick'");
    target.mLastRecommendLayout_2 = Utils.castView(view, R.id.frag_recommend_last_recommend_2_layout, "field 'mLastRecommendLayout_2'", LinearLayout.class);
    viewLastRecommend2 = view;
    view.setOnClickListener(new RecommendBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.frag_recommend_last_recommend_3_layout, "field 'mLastRecommendLayout_3' and method 'onViewClick'");
    target.mLastRecommendLayout_3 = Utils.castView(view, R.id.frag_recommend_last_recommend_3_layout, "field 'mLastRecommendLayout_3'", LinearLayout.class);
    viewLastRecommend3 = view;
    view.setOnClickListener(new RecommendBindingTapListener(this, target));
    // From here on, the per-row image holders, images, like and flower icons, and the nickname,
    // age and info texts are plain lookups with no listeners. Each row number (1 to 3) has the
    // same set of ids.
    target.mLastRecommendImage_1_Layout = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_1_image_layout, "field 'mLastRecommendImage_1_Layout'", RelativeLayout.class);
    target.mLastRecommendImage_2_Layout = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_2_image_layout, "field 'mLastRecommendImage_2_Layout'", RelativeLayout.class);
    target.mLastRecommendImage_3_Layout = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_3_image_layout, "field 'mLastRecommendImage_3_Layout'", RelativeLayout.class);
    target.mLastRecommendImage_1 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_1_image, "field 'mLastRecommendImage_1'", ImageView.class);
    target.mLastRecommendImage_2 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_2_image, "field 'mLastRecommendImage_2'", ImageView.class);
    target.mLastRecommendImage_3 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_3_image, "field 'mLastRecommendImage_3'", ImageView.class);
    target.mLastRecommendImage_1_Like = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_1_like_image, "field 'mLastRecommendImage_1_Like'", ImageView.class);
    target.mLastRecommendImage_2_Like = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_2_like_image, "field 'mLastRecommendImage_2_Like'", ImageView.class);
    target.mLastRecommendImage_3_Like = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_3_like_image, "field 'mLastRecommendImage_3_Like'", ImageView.class);
    target.mLastRecommendImage_1_Flower = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_1_flower_image, "field 'mLastRecommendImage_1_Flower'", ImageView.class);
    target.mLastRecommendImage_2_Flower = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_2_flower_image, "field 'mLastRecommendImage_2_Flower'", ImageView.class);
    target.mLastRecommendImage_3_Flower = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_3_flower_image, "field 'mLastRecommendImage_3_Flower'", ImageView.class);
    // The row texts are grouped by row (nickname, age, info for row 1, then row 2, then row 3),
    // not by kind like the images above.
    target.mLastRecommendNickname_1 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_1_text_nickname, "field 'mLastRecommendNickname_1'", TextView.class);
    target.mLastRecommendAge_1 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_1_text_age, "field 'mLastRecommendAge_1'", TextView.class);
    target.mLastRecommendInfo_1 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_1_text_info, "field 'mLastRecommendInfo_1'", TextView.class);
    target.mLastRecommendNickname_2 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_2_text_nickname, "field 'mLastRecommendNickname_2'", TextView.class);
    target.mLastRecommendAge_2 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_2_text_age, "field 'mLastRecommendAge_2'", TextView.class);
    target.mLastRecommendInfo_2 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_2_text_info, "field 'mLastRecommendInfo_2'", TextView.class);
    target.mLastRecommendNickname_3 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_3_text_nickname, "field 'mLastRecommendNickname_3'", TextView.class);
    target.mLastRecommendAge_3 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_3_text_age, "field 'mLastRecommendAge_3'", TextView.class);
    target.mLastRecommendInfo_3 = Utils.findRequiredViewAsType(source, R.id.frag_recommend_last_recommend_3_text_info, "field 'mLastRecommendInfo_3'", TextView.class);
    // The "all" button only needs a click listener, so it is found without a cast and stored only
    // in this binding.
    view = Utils.findRequiredView(source, R.id.frag_recommend_last_recommend_all_button, "method 'onViewClick'");
    viewLastRecommendAll = view;
    view.setOnClickListener(new RecommendBindingPressListener(this, target));
    // The nine option views from here to the end are bound the same way: found as plain View, kept
    // only in this binding and given a listener. No cast is done, so any View subclass satisfies
    // them.
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_today, "method 'onRecommendMoreButtonClick'");
    viewMoreToday = view;
    view.setOnClickListener(new RecommendMoreClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_top, "method 'onRecommendMoreButtonClick'");
    viewMoreTop = view;
    view.setOnClickListener(new RecommendMoreClickListener(this, target));
    // Any of these ids missing from the layout still fails the whole bind with
    // IllegalStateException, even though the fragment never reads the view.
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_nearby, "method 'onRecommendMoreButtonClick'");
    viewMoreNearby = view;
    view.setOnClickListener(new MoreNearbyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_current, "method 'onRecommendMoreButtonClick'");
    viewMoreCurrent = view;
    view.setOnClickListener(new MoreCurrentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_newest, "method 'onRecommendMoreButtonClick'");
    viewMoreNewest = view;
    view.setOnClickListener(new RecommendMoreClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_none_smoke, "method 'onRecommendMoreButtonClick'");
    viewMoreNoneSmoke = view;
    view.setOnClickListener(new RecommendMoreButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_younger, "method 'onRecommendMoreButtonClick'");
    viewMoreYounger = view;
    view.setOnClickListener(new RecommendMoreTapListener(this, target));
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_older, "method 'onRecommendMoreButtonClick'");
    viewMoreOlder = view;
    view.setOnClickListener(new RecommendMoreClickHandler(this, target));
    // Last lookup. If it succeeds, every field assigned above is non-null, which unbind() depends
    // on because it dereferences the kept views without checks.
    view = Utils.findRequiredView(source, R.id.frag_recommend_more_similar, "method 'onRecommendMoreButtonClick'");
    viewMoreSimilar = view;
    view.setOnClickListener(new RecommendMoreViewListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local so the field can be cleared first. An exception thrown
    // later in this method still leaves the binding marked as unbound.
    RecommendFragment target = this.target;
    // A second call finds target already null and throws before touching any view, for example
    // when unbind() runs twice for one view tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's hold on a view tree it no longer shows. Any
    // fragment code that reads these fields after unbind() will see null.
    target.mTitle = null;
    target.mTitleStoreLayout = null;
    target.mTitleStoreButton = null;
    target.mTitleCoinCrown = null;
    target.mTitleCoinText = null;
    target.mTitleRewindButton = null;
    target.mLikeLayout = null;
    target.mCardStackView = null;
    target.mRightOverlayImage = null;
    target.mLeftOverlayImage = null;
    target.mScrollView = null;
    target.mRecommendLayout = null;
    target.mViewPager = null;
    target.mEmptyLayout = null;
    target.mEmptyImage = null;
    target.mIndicator = null;
    // The fragment's references to the clickable views are cleared here too, but the binding's own
    // copies stay alive until their listeners are removed below.
    target.mMoreButton = null;
    target.mExtraMenuLayout = null;
    target.mMoreTiny = null;
    target.mMoreTall = null;
    target.mExtraMoreBonusLayout = null;
    target.mLastRecommendLayout = null;
    target.mLastRecommendLayout_1 = null;
    target.mLastRecommendLayout_2 = null;
    target.mLastRecommendLayout_3 = null;
    target.mLastRecommendImage_1_Layout = null;
    target.mLastRecommendImage_2_Layout = null;
    target.mLastRecommendImage_3_Layout = null;
    target.mLastRecommendImage_1 = null;
    target.mLastRecommendImage_2 = null;
    target.mLastRecommendImage_3 = null;
    target.mLastRecommendImage_1_Like = null;
    target.mLastRecommendImage_2_Like = null;
    target.mLastRecommendImage_3_Like = null;
    target.mLastRecommendImage_1_Flower = null;
    target.mLastRecommendImage_2_Flower = null;
    target.mLastRecommendImage_3_Flower = null;
    // Row texts are cleared in the same row-by-row order in which they were bound.
    target.mLastRecommendNickname_1 = null;
    target.mLastRecommendAge_1 = null;
    target.mLastRecommendInfo_1 = null;
    target.mLastRecommendNickname_2 = null;
    target.mLastRecommendAge_2 = null;
    target.mLastRecommendInfo_2 = null;
    target.mLastRecommendNickname_3 = null;
    target.mLastRecommendAge_3 = null;
    target.mLastRecommendInfo_3 = null;

    // Each kept view has its listener removed, then its reference dropped. Removing the listener
    // stops the view from holding a listener built with this binding and the fragment, which would
    // otherwise keep both reachable while the view lives.
    viewTitleStoreButton.setOnClickListener(null);
    viewTitleStoreButton = null;
    viewTitleRewindButton.setOnClickListener(null);
    viewTitleRewindButton = null;
    viewMoreButton.setOnClickListener(null);
    viewMoreButton = null;
    viewMoreTiny.setOnClickListener(null);
    viewMoreTiny = null;
    viewMoreTall.setOnClickListener(null);
    viewMoreTall = null;
    // The three row layouts are detached here. The fragment's own fields for them were already
    // nulled above, so only these copies reach them now.
    viewLastRecommend1.setOnClickListener(null);
    viewLastRecommend1 = null;
    viewLastRecommend2.setOnClickListener(null);
    viewLastRecommend2 = null;
    viewLastRecommend3.setOnClickListener(null);
    viewLastRecommend3 = null;
    // Views bound only for clicks are reachable solely through these fields, so this is the only
    // place their listeners can be removed.
    viewLastRecommendAll.setOnClickListener(null);
    viewLastRecommendAll = null;
    viewMoreToday.setOnClickListener(null);
    viewMoreToday = null;
    viewMoreTop.setOnClickListener(null);
    viewMoreTop = null;
    viewMoreNearby.setOnClickListener(null);
    viewMoreNearby = null;
    viewMoreCurrent.setOnClickListener(null);
    viewMoreCurrent = null;
    viewMoreNewest.setOnClickListener(null);
    viewMoreNewest = null;
    viewMoreNoneSmoke.setOnClickListener(null);
    viewMoreNoneSmoke = null;
    viewMoreYounger.setOnClickListener(null);
    viewMoreYounger = null;
    viewMoreOlder.setOnClickListener(null);
    viewMoreOlder = null;
    // Last view detached; after this the binding references no view and no fragment.
    viewMoreSimilar.setOnClickListener(null);
    viewMoreSimilar = null;
  }
}
