/*
 * Connects a RelationFragment to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the matching fragment field and attaches click listeners to the
 * clickable views. Each listener is built from this binding and the fragment. unbind reverses all
 * of this: it clears the fragment fields, detaches the listeners and drops the held views. It must
 * be called at most once after construction.
 */
package com.landetro.wowu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.custom.CircleIndicator;
import com.landetro.wowu.ui.custom.horizontallistview.HorizontalListView;

public class RelationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private RelationFragment target;

  /**
   * Every view that got a click listener is kept here so that unbind can detach it later. The two
   * list buttons and the move-like button have no field on the fragment, so these are the only
   * references to them.
   */
  private View storeButtonView;
  private View addButtonView;
  private View layout1View;
  private View layout2View;
  private View tutorialView;
  private View listLeftButtonView;
  private View listRightButtonView;
  private View moveLikeButtonView;

  /**
   * Must run on the UI thread, because it reads and wires views. Each findRequired call throws if
   * the id is missing from source, and its string argument names the field or method for that
   * error message. Every fragment field is set before the constructor returns, so the fragment can
   * use them right after binding.
   */
  @UiThread
  public RelationFragment_ViewBinding(final RelationFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'mTitle'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View and then cast
    // to its field type. The same instance therefore ends up in the fragment field, in the kept
    // reference and as the listener's host.
    view = Utils.findRequiredView(source, R.id.main_title_store_button, "field 'mTitleStoreButton' and method 'onTitleClick'");
    target.mTitleStoreButton = Utils.castView(view, R.id.main_title_store_button, "field 'mTitleStoreButton'", ImageView.class);
    storeButtonView = view;
    // The store button's clicks go to a TitleClickListener built from this binding and the
    // fragment.
    view.setOnClickListener(new TitleClickListener(this, target));
    target.mTitleCoinCrown = Utils.findRequiredViewAsType(source, R.id.main_title_coin_crown, "field 'mTitleCoinCrown'", ImageView.class);
    target.mTitleCoinText = Utils.findRequiredViewAsType(source, R.id.main_title_coin_text, "field 'mTitleCoinText'", TextView.class);
    target.mSearchCardViewPagerLayout = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_viewpager_layout, "field 'mSearchCardViewPagerLayout'", RelativeLayout.class);
    target.mSearchCardViewPager = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_viewpager, "field 'mSearchCardViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mSearchCardNickname = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_card_info_nickname, "field 'mSearchCardNickname'", TextView.class);
    target.mSearchCardAge = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_card_info_age, "field 'mSearchCardAge'", TextView.class);
    target.mSearchCardInfo = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_card_info, "field 'mSearchCardInfo'", TextView.class);
    target.mSearchCardElevationImage = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_elevation_image, "field 'mSearchCardElevationImage'", ImageView.class);
    target.mSimilarLayout = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_similar_layout, "field 'mSimilarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_relation_search_add_button, "field 'mSearchAddButton' and method 'onViewClick'");
    target.mSearchAddButton = Utils.castView(view, R.id.frag_relation_search_add_button, "field 'mSearchAddButton'", ImageView.class);
    addButtonView = view;
    // The add button, the two search layouts, the tutorial overlay and the move-like button each
    // get their own listener class. Their lookup messages all name the method 'onViewClick'.
    view.setOnClickListener(new RelationViewClickListener(this, target));
    target.mHorizontalListView = Utils.findRequiredViewAsType(source, R.id.frag_relation_horizontal_listview, "field 'mHorizontalListView'", HorizontalListView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_cardview, "field 'mCardView'", CardView.class);
    target.mCardViewItem = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_cardview_item, "field 'mCardViewItem'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_relation_search_layout_1, "field 'mSearchLayout_1' and method 'onViewClick'");
    target.mSearchLayout_1 = Utils.castView(view, R.id.frag_relation_search_layout_1, "field 'mSearchLayout_1'", LinearLayout.class);
    layout1View = view;
    view.setOnClickListener(new RelationSearchLayout1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.frag_relation_search_layout_2, "field 'mSearchLayout_2' and method 'onViewClick'");
    target.mSearchLayout_2 = Utils.castView(view, R.id.frag_relation_search_layout_2, "field 'mSearchLayout_2'", LinearLayout.class);
    layout2View = view;
    view.setOnClickListener(new RelationTertiaryClickListener(this, target));
    target.mSearchResultImage_1 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_1_image, "field 'mSearchResultImage_1'", ImageView.class);
    target.mSearchResultImage_2 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_2_image, "field 'mSearchResultImage_2'", ImageView.class);
    target.mSearchResultSimilarImage_1 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_1_image_similar, "field 'mSearchResultSimilarImage_1'", ImageView.class);
    target.mSearchResultSimilarImage_2 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_2_image_similar, "field 'mSearchResultSimilarImage_2'", ImageView.class);
    target.mSearchResultInfoLayout = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_1_info_layout, "field 'mSearchResultInfoLayout'", LinearLayout.class);
    target.mSearchResultInfoLayout_2 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_2_info_layout, "field 'mSearchResultInfoLayout_2'", LinearLayout.class);
    target.mSearchResultNickname_1 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_1_text_nickname, "field 'mSearchResultNickname_1'", TextView.class);
    target.mSearchResultNickname_2 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_2_text_nickname, "field 'mSearchResultNickname_2'", TextView.class);
    target.mSearchResultAge_1 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_1_text_age, "field 'mSearchResultAge_1'", TextView.class);
    target.mSearchResultAge_2 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_2_text_age, "field 'mSearchResultAge_2'", TextView.class);
    target.mSearchResultInfo_1 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_1_info, "field 'mSearchResultInfo_1'", TextView.class);
    target.mSearchResultInfo_2 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_2_info, "field 'mSearchResultInfo_2'", TextView.class);
    target.mSearchResult_Empty_1 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_1_info_empty, "field 'mSearchResult_Empty_1'", ImageView.class);
    target.mSearchResult_Empty_2 = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_2_info_empty, "field 'mSearchResult_Empty_2'", ImageView.class);
    target.mRelationSearchTopImage = Utils.findRequiredViewAsType(source, R.id.frag_relation_search_top_image, "field 'mRelationSearchTopImage'", ImageView.class);
    // The tutorial overlay is a field as well as a click target, so a tap anywhere on it reaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.frag_relation_search_tutorial, "field 'mRelationSearchTutorial' and method 'onViewClick'");
    target.mRelationSearchTutorial = Utils.castView(view, R.id.frag_relation_search_tutorial, "field 'mRelationSearchTutorial'", RelativeLayout.class);
    tutorialView = view;
    view.setOnClickListener(new RelationViewClickListener2(this, target));
    target.mMoveLikeButtonText = Utils.findRequiredViewAsType(source, R.id.frag_relation_move_like_button_text, "field 'mMoveLikeButtonText'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.frag_relation_time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.frag_relation_time_text, "field 'mTimeTextView'", TextView.class);
    // The left and right list buttons are looked up only for click handling. They get separate
    // listener classes even though both lookup messages name 'onRelationListButtonClick'.
    view = Utils.findRequiredView(source, R.id.frag_relation_search_button_left, "method 'onRelationListButtonClick'");
    listLeftButtonView = view;
    view.setOnClickListener(new RelationListButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.frag_relation_search_button_right, "method 'onRelationListButtonClick'");
    listRightButtonView = view;
    view.setOnClickListener(new RelationListButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.frag_relation_move_like_button, "method 'onViewClick'");
    moveLikeButtonView = view;
    view.setOnClickListener(new RelationViewListener(this, target));
  }

  /**
   * Clears the fragment's view fields and then detaches every listener. Reading target into a
   * local and nulling the field first means a repeated call fails fast with IllegalStateException
   * and does not touch views that are already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    RelationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment drop its view references. Any fragment code that
    // reads a view field after unbind will see null.
    target.mTitle = null;
    target.mTitleStoreButton = null;
    target.mTitleCoinCrown = null;
    target.mTitleCoinText = null;
    target.mSearchCardViewPagerLayout = null;
    target.mSearchCardViewPager = null;
    target.mIndicator = null;
    target.mSearchCardNickname = null;
    target.mSearchCardAge = null;
    target.mSearchCardInfo = null;
    target.mSearchCardElevationImage = null;
    target.mSimilarLayout = null;
    target.mSearchAddButton = null;
    target.mHorizontalListView = null;
    target.mCardView = null;
    target.mCardViewItem = null;
    target.mSearchLayout_1 = null;
    target.mSearchLayout_2 = null;
    target.mSearchResultImage_1 = null;
    target.mSearchResultImage_2 = null;
    target.mSearchResultSimilarImage_1 = null;
    target.mSearchResultSimilarImage_2 = null;
    target.mSearchResultInfoLayout = null;
    target.mSearchResultInfoLayout_2 = null;
    target.mSearchResultNickname_1 = null;
    target.mSearchResultNickname_2 = null;
    target.mSearchResultAge_1 = null;
    target.mSearchResultAge_2 = null;
    target.mSearchResultInfo_1 = null;
    target.mSearchResultInfo_2 = null;
    target.mSearchResult_Empty_1 = null;
    target.mSearchResult_Empty_2 = null;
    target.mRelationSearchTopImage = null;
    target.mRelationSearchTutorial = null;
    target.mMoveLikeButtonText = null;
    target.mTimeLayout = null;
    target.mTimeTextView = null;

    // Each listener is removed before the kept reference is dropped. Otherwise the view would keep
    // a listener that still holds this binding and the fragment.
    storeButtonView.setOnClickListener(null);
    storeButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    tutorialView.setOnClickListener(null);
    tutorialView = null;
    listLeftButtonView.setOnClickListener(null);
    listLeftButtonView = null;
    listRightButtonView.setOnClickListener(null);
    listRightButtonView = null;
    moveLikeButtonView.setOnClickListener(null);
    moveLikeButtonView = null;
  }
}
