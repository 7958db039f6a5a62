/*
 * Drives a recommendation screen with two parts: a swipeable card stack built from the like list
 * and, once that stack runs out, a scroll view with today's picks in a ViewPager, up to three past
 * picks and paid extra-recommendation buttons. onCreateView sizes the views from the screen width,
 * sets up the card stack and starts the like-list and today requests, whose callbacks receive this
 * fragment. Swipes, card views, reads and flower-message opens are each reported to the server
 * through sendMatchUpdate. Every CustomDialog opened here reports back to onDialogBtnClick, which
 * picks its action by the dialog's tag. Detail taps and pending swipes leave state that onResume
 * applies when the user returns.
 */
package com.landetro.wowu.ui.fragment;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeListData;
import com.landetro.wowu.network.data.RecommendTodayData;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.network.element.RecommendMoreElement;
import com.landetro.wowu.network.element.RecommendTodayElement;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.LastRecommendListActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.PhotoInputActivity;
import com.landetro.wowu.ui.activity.SendFlowerMessageActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.adapter.LikeCardStackAdapter;
import com.landetro.wowu.ui.adapter.RecommendViewPagerAdapter;
import com.landetro.wowu.ui.custom.CircleIndicator;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cardstackview.CardStackLayoutManager;
import com.landetro.wowu.ui.custom.cardstackview.CardStackListener;
import com.landetro.wowu.ui.custom.cardstackview.CardStackView;
import com.landetro.wowu.ui.custom.cardstackview.Direction;
import com.landetro.wowu.ui.custom.cardstackview.StackFrom;
import com.landetro.wowu.ui.custom.cardstackview.SwipeableMethod;
import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;
import com.landetro.wowu.ui.custom.horizontallistview.AbsHListView;
import com.landetro.wowu.ui.custom.horizontallistview.AdapterView;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendFragment extends Fragment
implements AdapterView.OnHorizontalListViewItemClickListener ,
		   AbsHListView.OnScrollListener,
		   View.OnClickListener,
		   ICustomDialogBtnListener,
		   DialogInterface.OnCancelListener,
		   CardStackListener {
	/**
	 * Tutorial types passed to showTutorialPopup by onCardSwiped; onDialogBtnClick swipes right
	 * when the tutorial dialog returns DIALOG_LIKE and left for anything else.
	 */
	public static final String DIALOG_DISLIKE = "DisLike";
	public static final String DIALOG_LIKE = "Like";
	public static final String INTENT_KEY_SCROLL = "scroll";
	/**
	 * Request types for loadRecommendMore; onRecommendMoreButtonClick picks one per button and
	 * carries it through the cost dialog's "type" bundle entry.
	 */
	public static final String RECOMMEND_MORE_TOP = "TOP";
	public static final String RECOMMEND_MORE_TODAY = "TODAY";
	public static final String RECOMMEND_MORE_NEW = "NEW";
	public static final String RECOMMEND_MORE_SIMILAR = "SIMILAR";
	public static final String RECOMMEND_MORE_CONN = "CONN";
	public static final String RECOMMEND_MORE_NEARBY = "NEARBY";
	public static final String RECOMMEND_MORE_TALL = "TALL";
	public static final String RECOMMEND_MORE_SMOKING = "SMOKING";
	public static final String RECOMMEND_MORE_SHORT = "SHORT";
	public static final String RECOMMEND_MORE_OLDER = "OLDER";
	public static final String RECOMMEND_MORE_YOUNGER = "YOUNGER";

	public static final String RECOMMEND_TYPE_BONUS_NEW = "BONUS_NEW";
	public static final String RECOMMEND_TYPE_BONUS_NEARBY = "BONUS_NEARBY";
	public static final String RECOMMEND_TYPE_BONUS_SIMILAR = "BONUS_SIMILAR";
	public static final String RECOMMEND_TYPE_BONUS_INTEREST = "BONUS_INTEREST";

	/**
	 * Date-status and location values for MatchUpdateElement, also matched against each past
	 * pick's sendType list: right swipes report ITSU for women and WOWU otherwise, left swipes
	 * DISLIKE, shown cards VIEW and opened flower messages READ, all with location LIKE.
	 */
	public static final String TYPE_ITSU = "ITSU";
	public static final String TYPE_WOWU = "WOWU";
	public static final String TYPE_DEFT = "DEFT";
	public static final String TYPE_REWIND = "REWIND";
	public static final String TYPE_VIEW = "VIEW";
	public static final String TYPE_READ = "READ";
	public static final String TYPE_LIKE = "LIKE";
	public static final String TYPE_DISLIKE = "DISLIKE";
	public static final String TYPE_ITEM = "ITEM";

	@BindView(R.id.frag_recommend_more_button) TextView mMoreButton;
	@BindView(R.id.frag_recommend_more_menu_layout) LinearLayout mExtraMenuLayout;
	@BindView(R.id.frag_recommend_more_bonus) LinearLayout mExtraMoreBonusLayout;
	@BindView(R.id.frag_recommend_body_layout) LinearLayout mRecommendLayout;
	@BindView(R.id.frag_recommend_more_tall) TextView mMoreTall;
	@BindView(R.id.frag_recommend_more_tiny) TextView mMoreTiny;
	@BindView(R.id.frag_recommend_last_recommend_layout) LinearLayout mLastRecommendLayout;
	@BindView(R.id.frag_recommend_last_recommend_1_layout) LinearLayout mLastRecommendLayout_1;
	@BindView(R.id.frag_recommend_last_recommend_2_layout) LinearLayout mLastRecommendLayout_2;
	@BindView(R.id.frag_recommend_last_recommend_3_layout) LinearLayout mLastRecommendLayout_3;
	@BindView(R.id.frag_recommend_last_recommend_1_image) ImageView mLastRecommendImage_1;
	@BindView(R.id.frag_recommend_last_recommend_1_image_layout) RelativeLayout mLastRecommendImage_1_Layout;
	@BindView(R.id.frag_recommend_last_recommend_1_text_nickname) TextView mLastRecommendNickname_1;
	@BindView(R.id.frag_recommend_last_recommend_1_text_age) TextView mLastRecommendAge_1;
	@BindView(R.id.frag_recommend_last_recommend_1_text_info) TextView mLastRecommendInfo_1;
	@BindView(R.id.frag_recommend_last_recommend_1_like_image) ImageView mLastRecommendImage_1_Like;
	@BindView(R.id.frag_recommend_last_recommend_1_flower_image) ImageView mLastRecommendImage_1_Flower;
	@BindView(R.id.frag_recommend_last_recommend_2_image) ImageView mLastRecommendImage_2;
	@BindView(R.id.frag_recommend_last_recommend_2_image_layout) RelativeLayout mLastRecommendImage_2_Layout;
	@BindView(R.id.frag_recommend_last_recommend_2_text_nickname) TextView mLastRecommendNickname_2;
	@BindView(R.id.frag_recommend_last_recommend_2_text_age) TextView mLastRecommendAge_2;
	@BindView(R.id.frag_recommend_last_recommend_2_text_info) TextView mLastRecommendInfo_2;
	@BindView(R.id.frag_recommend_last_recommend_2_like_image) ImageView mLastRecommendImage_2_Like;
	@BindView(R.id.frag_recommend_last_recommend_2_flower_image) ImageView mLastRecommendImage_2_Flower;
	@BindView(R.id.frag_recommend_last_recommend_3_image) ImageView mLastRecommendImage_3;
	@BindView(R.id.frag_recommend_last_recommend_3_image_layout) RelativeLayout mLastRecommendImage_3_Layout;
	@BindView(R.id.frag_recommend_last_recommend_3_text_nickname) TextView mLastRecommendNickname_3;
	@BindView(R.id.frag_recommend_last_recommend_3_text_age) TextView mLastRecommendAge_3;
	@BindView(R.id.frag_recommend_last_recommend_3_text_info) TextView mLastRecommendInfo_3;
	@BindView(R.id.frag_recommend_last_recommend_3_like_image) ImageView mLastRecommendImage_3_Like;
	@BindView(R.id.frag_recommend_last_recommend_3_flower_image) ImageView mLastRecommendImage_3_Flower;

	/**
	 * Shown by showEmptyState with one of the emptyImageIds backgrounds.
	 */
	@BindView(R.id.frag_recommend_today_empty_layout) LinearLayout mEmptyLayout;
	@BindView(R.id.frag_recommend_today_empty_image) ImageView mEmptyImage;

	/**
	 * The scroll view and the like layout swap visibility when the last card of the stack has been
	 * swiped.
	 */
	@BindView(R.id.frag_recommend_scroll_layout) ScrollView mScrollView;
	@BindView(R.id.frag_recommend_like_layout) RelativeLayout mLikeLayout;
	@BindView(R.id.frag_recommend_card_stack_view) CardStackView mCardStackView;
	@BindView(R.id.left_overlay_image) ImageView mLeftOverlayImage;
	@BindView(R.id.right_overlay_image) ImageView mRightOverlayImage;

	@BindView(R.id.main_title_store_button) ImageView mTitleStoreButton;
	/**
	 * Rewind button: shown after a left swipe, hidden after a right swipe or when the stack ends.
	 */
	@BindView(R.id.main_title_back_layout) ImageView mTitleRewindButton;
	@BindView(R.id.main_title_store_layout) RelativeLayout mTitleStoreLayout;
	@BindView(R.id.main_title_coin_crown) ImageView mTitleCoinCrown;
	@BindView(R.id.main_title_coin_text) TextView mTitleCoinText;
	@BindView(R.id.main_title_text) TextView mTitle;

	@BindView(R.id.frag_recommend_indicator) CircleIndicator mIndicator;
	@BindView(R.id.frag_recommend_viewpager) ViewPager mViewPager;

	DatabaseManager databaseManager;
	RecommendViewPagerAdapter pagerAdapter;
	/**
	 * Last today response; onClick, onViewClick, onResume and bindLastRecommend all read its body
	 * lists.
	 */
	RecommendTodayData todayData;
	/**
	 * Indexed by card-stack position: getTopPosition() is the card on top, and after a swipe
	 * getTopPosition() - 1 is the card that just left.
	 */
	ArrayList<LikeListData.LikeList> likeList;
	CardStackLayoutManager cardStackLayoutManager;

	/**
	 * Request types for loadRecommendToday; onCreateView asks for ALL.
	 */
	public final String REQUEST_TYPE_ALL = "ALL";
	public final String REQUEST_TYPE_TODAY = "TODAY";
	public final String REQUEST_TYPE_PAST = "PAST";
	private String genderType = "";

	private boolean requestFlag = false;
	/**
	 * Five backgrounds for the empty state; pickRandomIndex returns 0 to 4, one index for each.
	 */
	private int[] emptyImageIds = {
		R.drawable.image_empty_line_01,
		R.drawable.image_empty_line_02,
		R.drawable.image_empty_line_03,
		R.drawable.image_empty_line_04,
		R.drawable.image_empty_line_05,
	};
	String scrollTarget = "";
	Handler handler = new Handler();
	/**
	 * Set in onCreateView and -1 until then; bindLastRecommend derives the thumbnail size from it.
	 */
	private int screenWidth = -1;
	/**
	 * Index into todayList of the pick whose detail screen was opened, or -1 for none; onResume
	 * uses it to clear that pick's new flag.
	 */
	private int pendingClickPosition = -1;

	/**
	 * Request code for the flower message activity started by showFlowerReceivePopup.
	 */
	public final int REQUEST_CODE_FLOWER_MESSAGE = 0;
	LikeCardStackAdapter cardStackAdapter;

	/**
	 * Like entry shown by showFlowerReceivePopup; it is set just before each call, since that
	 * method reads its photo, nickname and message.
	 */
	private LikeListData.LikeList selectedLike;

	/**
	 * Reads the gender type once; onCreateView and onCardSwiped use it for the height buttons and
	 * the like status. scrollTarget keeps the argument, which Bundle.getString gives as null when
	 * the key is absent.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		databaseManager = DatabaseManager.getSingleton(getContext());
		genderType = databaseManager.getUserGenderType();
		if (getArguments() != null) {
			scrollTarget = getArguments().getString(INTENT_KEY_SCROLL);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WowUApplication.ACTION_UPDATE);
		intentFilter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
		intentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
		// Update, view-refresh and push-message broadcasts reach updateReceiver from here until
		// onDestroy.
		getContext().registerReceiver(updateReceiver, intentFilter);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_recommend, container, false);
		// Views must be bound before refreshClover and the sizing code below, since both touch
		// bound views.
		ButterKnife.bind(this, view);

		mTitle.setText(R.string.recommend);
		refreshClover();
		mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.minus_x95));
		mViewPager.setOffscreenPageLimit(3);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		// Pages are square images of width screenWidth - x128, plus a y108 strip for the pager
		// height; with a 1080 px screen and x128 at 200 px, pages are 880 px wide and the pager is
		// 880 px plus the strip tall.
		int viewPagerWidth = screenWidth - getResources().getDimensionPixelOffset(R.dimen.x128);
		pagerAdapter = new RecommendViewPagerAdapter(getContext(), this, viewPagerWidth, genderType);

		RelativeLayout.LayoutParams titleViewPagerParams = (RelativeLayout.LayoutParams)mViewPager.getLayoutParams();
		titleViewPagerParams.height = getResources().getDimensionPixelOffset(R.dimen.y108) + viewPagerWidth;
		mViewPager.setLayoutParams(titleViewPagerParams);

		// Same height as the pager, so the empty state fills the pager's slot.
		RelativeLayout.LayoutParams emptyLayoutParams = (RelativeLayout.LayoutParams)mEmptyLayout.getLayoutParams();
		emptyLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y108) + viewPagerWidth;
		mEmptyLayout.setLayoutParams(emptyLayoutParams);

		// Thumbnail side for the three past picks: with 1080 px and x224 at 240 px, (1080 - 240) /
		// 3 = 280 px, and integer division drops any remainder. Both the wrapper and the image get
		// this height; bindLastRecommend recomputes the same value for Glide.
		int itemImageWidth = (screenWidth - getContext().getResources().getDimensionPixelOffset(R.dimen.x224)) / 3;

		LinearLayout.LayoutParams imageLayoutParams1 = (LinearLayout.LayoutParams)mLastRecommendImage_1_Layout.getLayoutParams();
		imageLayoutParams1.height = itemImageWidth;
		mLastRecommendImage_1_Layout.setLayoutParams(imageLayoutParams1);

		LinearLayout.LayoutParams imageLayoutParams2 = (LinearLayout.LayoutParams)mLastRecommendImage_2_Layout.getLayoutParams();
		imageLayoutParams2.height = itemImageWidth;
		mLastRecommendImage_2_Layout.setLayoutParams(imageLayoutParams2);

		LinearLayout.LayoutParams imageLayoutParams3 = (LinearLayout.LayoutParams)mLastRecommendImage_3_Layout.getLayoutParams();
		imageLayoutParams3.height = itemImageWidth;
		mLastRecommendImage_3_Layout.setLayoutParams(imageLayoutParams3);

		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)mLastRecommendImage_1.getLayoutParams();
		layoutParams1.height = itemImageWidth;
		mLastRecommendImage_1.setLayoutParams(layoutParams1);

		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)mLastRecommendImage_2.getLayoutParams();
		layoutParams2.height = itemImageWidth;
		mLastRecommendImage_2.setLayoutParams(layoutParams2);

		RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)mLastRecommendImage_3.getLayoutParams();
		layoutParams3.height = itemImageWidth;
		mLastRecommendImage_3.setLayoutParams(layoutParams3);

		// Women see only the taller button with the 180 label; everyone else sees both buttons,
		// with the 165 label on the taller one. onRecommendMoreButtonClick picks its dialog text
		// by the same test.
		if (TextUtils.equals(genderType, WowUApplication.GENDER_WOMAN)) {
			mMoreTiny.setVisibility(View.GONE);
			mMoreTall.setText(R.string.more_tall_180);
		} else {
			mMoreTiny.setVisibility(View.VISIBLE);
			mMoreTall.setText(R.string.more_tall_165);
		}

		mMoreButton.setText(R.string.more);
		setupCardStack();

		// Both requests start on every view creation; resetAdapter true is handed to the today
		// callback.
		loadLikeList();
		loadRecommendToday(REQUEST_TYPE_ALL, true);

		return view;
	}

	private void setLayoutTransitionDuration(ViewGroup vg, long duration) {
		LayoutTransition transition = new LayoutTransition();
		transition.setDuration(duration);
		vg.setLayoutTransition(transition);
	}

	/**
	 * Configures the stack with three visible cards, horizontal swipes by finger or by code, and
	 * overlay images faded linearly with the drag; the fragment is the CardStackListener receiving
	 * the onCard callbacks. Change animations are turned off on a DefaultItemAnimator so a changed
	 * card is rebound in place rather than cross-faded.
	 */
	private void setupCardStack() {
		cardStackLayoutManager = new CardStackLayoutManager(getContext(), this);
		cardStackLayoutManager.setStackFrom(StackFrom.None);

		cardStackLayoutManager.setVisibleCount(3);
		cardStackLayoutManager.setTranslationInterval(8.0f);
		cardStackLayoutManager.setScaleInterval(0.95f);
		cardStackLayoutManager.setSwipeThreshold(0.3f);
		cardStackLayoutManager.setMaxDegree(20.0f);
		cardStackLayoutManager.setDirections(Direction.HORIZONTAL);
		cardStackLayoutManager.setCanScrollHorizontal(true);
		cardStackLayoutManager.setCanScrollVertical(true);
		cardStackLayoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
		cardStackLayoutManager.setOverlayInterpolator(new LinearInterpolator());
		cardStackLayoutManager.setOverlayView(mLeftOverlayImage, mRightOverlayImage);

		mCardStackView.setLayoutManager(cardStackLayoutManager);
		cardStackAdapter = new LikeCardStackAdapter(this, this);
		mCardStackView.setAdapter(cardStackAdapter);
		RecyclerView.ItemAnimator itemAnimator = mCardStackView.getItemAnimator();
		if (itemAnimator instanceof DefaultItemAnimator) {
			((DefaultItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
		}
	}

	/**
	 * getContext() still returns the host here, because onDetach comes after onDestroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getContext().unregisterReceiver(updateReceiver);
	}

	/**
	 * Clears the new flag of the pick opened from today's list if the index is still in range,
	 * then redraws the pager; the index is reset even when the list has shrunk. Example: tapping
	 * the third pick sets pendingClickPosition to 2, so returning sets todayList.get(2).newYn to
	 * "N".
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (todayData != null && todayData.body.todayList != null && pendingClickPosition != -1) {
			if (todayData.body.todayList.size() > pendingClickPosition) {
				todayData.body.todayList.get(pendingClickPosition).newYn = "N";
				pagerAdapter.notifyDataSetChanged();
			}
			pendingClickPosition = -1;
		}

		// A pending swipe (-1 and "" mean none) is replayed only if its user is still the top
		// card. The user seq is cleared either way, so it is tried once, and a direction not
		// replayed is dropped. The direction strings are the Direction names also compared in
		// onCardSwiped.
		if (pendingSwipeUserSeq != -1 && !TextUtils.isEmpty(pendingSwipeDirection)) {
			// The top index must be below likeList.size() before get, and only a top card with the
			// stored user seq is swiped, so a stack that changed while away is left alone.
			if (likeList != null && likeList.size() > cardStackLayoutManager.getTopPosition()) {
				if (likeList.get(cardStackLayoutManager.getTopPosition()).userSeq == pendingSwipeUserSeq) {
					Direction swipe = null;
					switch (pendingSwipeDirection) {
						case "Left":
							swipe = Direction.Left;
							break;
						case "Right":
							swipe = Direction.Right;
							break;
						case "Top":
							swipe = Direction.Top;
							break;
					}
					swipeCard(swipe);
					pendingSwipeUserSeq = -1;
					return;
				}
			}
			pendingSwipeUserSeq = -1;
			pendingSwipeDirection = "";
		}
	}

	/**
	 * nextInt(5) yields 0 to 4, matching the five emptyImageIds entries.
	 */
	private int pickRandomIndex() {
		int randIndex = new Random().nextInt(5);
		if (randIndex < 0) randIndex = 0;
		else if (randIndex > 4) randIndex = 4;
		return randIndex;
	}

	@Override
	public void onHorizontalListViewItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onScrollStateChanged(AbsHListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	/**
	 * The store button opens StoreActivity; the back-layout view is the rewind button and posts a
	 * rewind task.
	 */
	@OnClick({ R.id.main_title_store_button, R.id.main_title_back_layout })
	public void onTitleClick(View view) {
		if (view == mTitleStoreButton) {
			startActivity(new Intent(getContext(), StoreActivity.class));
		} else if (view == mTitleRewindButton) {
			rewind();
		}
	}

	/**
	 * Past-pick slots open their detail only when pastList has an entry at that slot, so slot 2
	 * needs at least two entries. The detail screen gets the PAST call type, the user seq and the
	 * first photo URL, so each entry needs at least one photo.
	 */
	@OnClick({ R.id.frag_recommend_more_button,
			R.id.frag_recommend_last_recommend_1_layout,
			R.id.frag_recommend_last_recommend_2_layout,
			R.id.frag_recommend_last_recommend_3_layout,
			R.id.frag_recommend_last_recommend_all_button })
	public void onViewClick(View view) {
		Intent intent = null;
		if (view == mMoreButton) {
			// Toggles the bonus menu and switches the button label between more and close.
			if (mExtraMoreBonusLayout.getVisibility() == View.GONE) {
				mExtraMoreBonusLayout.setVisibility(View.VISIBLE);
				mMoreButton.setText(getString(R.string.more_close));
			} else {
				mExtraMoreBonusLayout.setVisibility(View.GONE);
				mMoreButton.setText(getString(R.string.more));
			}
			return;
		} else if (view == mLastRecommendLayout_1) {
			if (todayData.body.pastList == null || todayData.body.pastList.size() <= 0) {
				return;
			}
			intent = new Intent(getContext(), DatingDetailActivity.class);
			intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PAST);
			intent.putExtra("userSeq", todayData.body.pastList.get(0).userSeq);
			intent.putExtra("photoUrl", todayData.body.pastList.get(0).photos.get(0));
		} else if (view == mLastRecommendLayout_2) {
			if (todayData.body.pastList == null || todayData.body.pastList.size() <= 1) {
				return;
			}
			intent = new Intent(getContext(), DatingDetailActivity.class);
			intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PAST);
			intent.putExtra("userSeq", todayData.body.pastList.get(1).userSeq);
			intent.putExtra("photoUrl", todayData.body.pastList.get(1).photos.get(0));
		} else if (view == mLastRecommendLayout_3) {
			if (todayData.body.pastList == null || todayData.body.pastList.size() <= 2) {
				return;
			}
			intent = new Intent(getContext(), DatingDetailActivity.class);
			intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PAST);
			intent.putExtra("userSeq", todayData.body.pastList.get(2).userSeq);
			intent.putExtra("photoUrl", todayData.body.pastList.get(2).photos.get(0));
		} else if (view.getId() == R.id.frag_recommend_last_recommend_all_button) {
			intent = new Intent(getContext(), LastRecommendListActivity.class);
		} else {
			return;
		}
		startActivity(intent);
	}

	/**
	 * Handles views whose listener is this fragment, as passed to the pager and card adapters:
	 * today picks, the interest image, like cards and their flower icons. Views carry their list
	 * index as a tag, which Integer.parseInt turns back into an int and which throws on anything
	 * non-numeric.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = null;
		if (view.getId() == R.id.frag_recommend_item_layout) {
			Object tagObject = view.getTag();
			if (tagObject == null) {
				return;
			}
			int position = Integer.parseInt(tagObject.toString());
			if (todayData == null || todayData.body.todayList.size() <= position) {
				return;
			}
			// Remembered so onResume can mark this pick as seen when the user returns.
			pendingClickPosition = position;

			intent = new Intent(getContext(), DatingDetailActivity.class);
			intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_TODAY);
			intent.putExtra("userSeq", todayData.body.todayList.get(position).userSeq);
			intent.putExtra("photoUrl", todayData.body.todayList.get(position).photos.get(0));
		} else if (view.getId() == R.id.image_viewpager_item_imageView) {
			// The interest image opens the first interestList entry; an empty or null list ignores
			// the tap.
			if (todayData.body.interestList != null && todayData.body.interestList.size() > 0) {
				intent = new Intent(getContext(), DatingDetailActivity.class);
				intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_INTEREST);
				intent.putExtra("userSeq", todayData.body.interestList.get(0).userSeq);
				intent.putExtra("photoUrl", todayData.body.interestList.get(0).photos.get(0));
			} else {
				return;
			}
		} else if (view.getId() == R.id.frag_like_history_item_layout) {
			Object tagObject = view.getTag();
			if (tagObject == null) {
				return;
			}
			int index = Integer.parseInt(tagObject.toString());
			// With no like list no intent is built, and the null check below ignores the tap.
			if (likeList != null) {
				intent = new Intent(getContext(), DatingDetailActivity.class);
				intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_LIKE);
				intent.putExtra("userSeq", likeList.get(index).userSeq);
				intent.putExtra("photoUrl", likeList.get(index).mainPhotoUrl);
			}

			if (intent == null) {
				return;
			}

			// Transition names and scene animations need API 21, so older devices get a plain
			// start.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				startActivity(intent);
				return;
			}

			// Shared element transition for the card image and its bottom area
			View imageView = view.findViewById(R.id.frag_like_history_item_image);
			imageView.setTransitionName("image");
			Pair<View, String> p1 = Pair.create(imageView, imageView.getTransitionName());

			View bottomView = view.findViewById(R.id.frag_like_history_item_bottom);
			bottomView.setTransitionName("bottom");
			Pair<View, String> p2 = Pair.create(bottomView, bottomView.getTransitionName());

			ActivityOptionsCompat options =
					ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2);
			startActivity(intent, options.toBundle());
			return;
		} else if (view.getId() == R.id.frag_like_history_flower_image) {
			// Marks the flower tutorial as viewed, opens the message through selectedLike, reports
			// READ and sets messageReadYn to "Y" locally, so a later left swipe on this card no
			// longer raises the flower_dislike popup.
			Object tagObject = view.getTag();
			if (tagObject != null) {
				int index = Integer.parseInt(tagObject.toString());
				databaseManager.setFlowerMessageTutorialView(true);
				selectedLike = likeList.get(index);
				showFlowerReceivePopup();

				MatchUpdateElement element = new MatchUpdateElement();
				element.setUserSeq(likeList.get(index).userSeq);
				element.setDateStatus(TYPE_READ);
				element.setLocation(TYPE_LIKE);
				sendMatchUpdate(element);
				likeList.get(index).messageReadYn = "Y";
				return;
			} else {
				return;
			}
		} else {
			return;
		}
		startActivity(intent);
	}

	/**
	 * Single path for match status reports; the callback receives both the fragment and the
	 * element sent.
	 */
	void sendMatchUpdate(MatchUpdateElement element) {
		RequestServerApi.getInstance().requestMatchUpdate(ServerApiConst.API_MATCH_UPDATE, element, new RecommendMatchUpdateCallback(this, element));
	}

	/**
	 * Every bound id has a case, so each click sets text, type and cost. Top costs 50 clovers,
	 * today 20 and all others 30; the cost is formatted into the clover_used line and the type
	 * rides in the dialog bundle. The dialog's tag is DIALOG_TYPE_COST, which onDialogBtnClick
	 * uses to request more picks on the right button.
	 */
	@OnClick({ R.id.frag_recommend_more_top, R.id.frag_recommend_more_today, R.id.frag_recommend_more_newest,
			   R.id.frag_recommend_more_similar, R.id.frag_recommend_more_current, R.id.frag_recommend_more_none_smoke,
			   R.id.frag_recommend_more_older, R.id.frag_recommend_more_younger,
			   R.id.frag_recommend_more_tall, R.id.frag_recommend_more_tiny, R.id.frag_recommend_more_nearby })
	public void onRecommendMoreButtonClick(View view) {
		String costText = "";
		String typeString = "";
		int cost = -1;
		switch (view.getId()) {
			case R.id.frag_recommend_more_tall:
				if (TextUtils.equals(genderType, WowUApplication.GENDER_WOMAN)) {
					costText = getString(R.string.more_recommend_content_tall_180);
				} else {
					costText = getString(R.string.more_recommend_content_tall_165);
				}
				typeString = RECOMMEND_MORE_TALL;
				cost = 30;
				break;
			case R.id.frag_recommend_more_tiny:
				costText = getString(R.string.more_recommend_content_tiny);
				typeString = RECOMMEND_MORE_SHORT;
				cost = 30;
				break;
			case R.id.frag_recommend_more_today:
				costText = getString(R.string.more_recommend_content_today);
				typeString = RECOMMEND_MORE_TODAY;
				cost = 20;
				break;
			case R.id.frag_recommend_more_top:
				costText = getString(R.string.more_recommend_content_top);
				typeString = RECOMMEND_MORE_TOP;
				cost = 50;
				break;
			case R.id.frag_recommend_more_newest:
				costText = getString(R.string.more_recommend_content_new);
				typeString = RECOMMEND_MORE_NEW;
				cost = 30;
				break;
			case R.id.frag_recommend_more_similar:
				costText = getString(R.string.more_recommend_content_similar);
				typeString = RECOMMEND_MORE_SIMILAR;
				cost = 30;
				break;
			case R.id.frag_recommend_more_current:
				costText = getString(R.string.more_recommend_content_conn);
				typeString = RECOMMEND_MORE_CONN;
				cost = 30;
				break;
			case R.id.frag_recommend_more_nearby:
				costText = getString(R.string.more_recommend_content_nearby);
				typeString = RECOMMEND_MORE_NEARBY;
				cost = 30;
				break;
			case R.id.frag_recommend_more_none_smoke:
				costText = getString(R.string.more_recommend_content_none_smoke);
				typeString = RECOMMEND_MORE_SMOKING;
				cost = 30;
				break;
			case R.id.frag_recommend_more_older:
				costText = getString(R.string.more_recommend_content_older);
				typeString = RECOMMEND_MORE_OLDER;
				cost = 30;
				break;
			case R.id.frag_recommend_more_younger:
				costText = getString(R.string.more_recommend_content_younger);
				typeString = RECOMMEND_MORE_YOUNGER;
				cost = 30;
				break;
		}

		showTextPopup(CustomDialog.DIALOG_TYPE_COST, getString(R.string.alarm), costText, String.format(getString(R.string.clover_used), cost), getString(R.string.no), getString(R.string.yes), typeString);
	}

	/**
	 * The callback gets this fragment and handles the response.
	 */
	final void loadLikeList() {
		RequestServerApi.getInstance().requestLikeList(ServerApiConst.API_LIKE_LIST, new LikeListCallback(this));
	}

	/**
	 * Shows the empty layout with a random one of five images, so repeated empty states may
	 * differ.
	 */
	final void showEmptyState() {
		mEmptyLayout.setVisibility(View.VISIBLE);
		int index = pickRandomIndex();
		mEmptyImage.setBackgroundResource(emptyImageIds[index]);
	}

	/**
	 * A swipe to replay in onResume, where -1 and "" mean none. A non-empty direction also makes
	 * onCardSwiped treat the next swipe as a replay.
	 */
	int pendingSwipeUserSeq = -1;
	String pendingSwipeDirection = "";

	/**
	 * Built with the fragment, so it already exists when onCreate registers it. onDestroy
	 * unregisters it.
	 */
	private BroadcastReceiver updateReceiver = new RecommendReceiver(this);

	/**
	 * Posted rather than run, so the task runs on the handler's looper after the current click
	 * handling returns.
	 */
	public void rewind() {
		handler.post(new RecommendLikeRewindTask(this));
	}

	/**
	 * Swipes in code also go through the handler; onResume and the tutorial and flower dialogs use
	 * this to swipe the top card.
	 */
	private void swipeCard(Direction direction) {
		handler.post(new RecommendSwipeRunnable(this, direction));
	}

	/**
	 * The tab badge counts cards not yet swiped, likeList.size() minus the top position: 5 cards
	 * with top 2 shows 3, and a null or empty list shows 0. isAdded stops it before getActivity is
	 * used while detached; the activity must be a MainActivity.
	 */
	public void setListCount() {
		if (!isAdded()) {
			return;
		}
		int count = 0;
		if (likeList != null && likeList.size() > 0) {
			count = likeList.size() - cardStackLayoutManager.getTopPosition();
		}
		((MainActivity)getActivity()).setTabCount(count);
	}

	@Override
	public void onCardDragging(Direction direction, float ratio) {

	}

	/**
	 * Runs after a card leaves, so getTopPosition() is already one past the swiped card. Checks
	 * run in order: replay or out of range, missing selfie, first like or dislike tutorial, unread
	 * flower dislike; any hit ends handling without a server report. Only swipes passing all
	 * checks send a status.
	 */
	@Override
	public void onCardSwiped(Direction direction) {
		String typeString = "";
		// The tab count is updated before any of the early returns.
		setListCount();

		// Replayed or out-of-range swipes just clear the direction and, if the stack is empty,
		// switch back to the scroll view.
		if (cardStackLayoutManager.getTopPosition() > likeList.size() || !TextUtils.isEmpty(pendingSwipeDirection)) {
			pendingSwipeDirection = "";
			if (cardStackLayoutManager.getTopPosition() == cardStackAdapter.getItemCount()) {
				mLikeLayout.setVisibility(View.GONE);
				mScrollView.setVisibility(View.VISIBLE);
				mTitleRewindButton.setVisibility(View.GONE);
			}
			return;
		}

		String selfieYn = databaseManager.getSelfieYn();
		Log.d("devlog", "onCardSwiped selfieYn : " + selfieYn);
		// Without a selfie flag of "Y" no status is sent: a delayed task is queued for this
		// direction and a selfie dialog offers PhotoInputActivity.
		if (!TextUtils.equals(selfieYn, "Y")) {
			swipeCardDelayed(direction);
			showTextPopup("selfie", getString(R.string.alarm), getString(R.string.selfie_noti), "", "", getString(R.string.ok), "");
			return;
		}

		String tutorialType = "";
		// Each tutorial shows once, because its flag is saved here before the dialog; a delayed
		// task for the direction is queued first.
		if (TextUtils.equals(direction.toString(), "Right") && !databaseManager.getLikeTutorialView()) {
			databaseManager.setLikeTutorialView(true);
			swipeCardDelayed(direction);
			tutorialType = DIALOG_LIKE;
		} else if (TextUtils.equals(direction.toString(), "Left") && !databaseManager.getDisLikeTutorialView()) {
			databaseManager.setDisLikeTutorialView(true);
			swipeCardDelayed(direction);
			tutorialType = DIALOG_DISLIKE;
		}

		if (!TextUtils.isEmpty(tutorialType)) {
			showTutorialPopup(tutorialType, "tutorial");
			return;
		}

		// A left swipe on an ITEM card with an unread message is held back by the flower_dislike
		// dialog, whose buttons either confirm the swipe or open the message.
		if (TextUtils.equals(likeList.get(cardStackLayoutManager.getTopPosition()-1).likeType, TYPE_ITEM)
				&& TextUtils.equals(likeList.get(cardStackLayoutManager.getTopPosition()-1).messageReadYn, "N")
				&& TextUtils.equals(direction.toString(), "Left")) {
			swipeCardDelayed(direction);
			showTutorialPopup("", "flower_dislike");
			return;
		}

		// Rewind is offered only after a dislike.
		if (TextUtils.equals(direction.toString(), "Left")) {
			typeString = TYPE_DISLIKE;
			mTitleRewindButton.setVisibility(View.VISIBLE);
		} else if (TextUtils.equals(direction.toString(), "Right")) {
			if (TextUtils.equals(genderType, WowUApplication.GENDER_WOMAN)) {
				typeString = TYPE_ITSU;
			} else {
				typeString = TYPE_WOWU;
			}
			mTitleRewindButton.setVisibility(View.GONE);
		}

		// The report names the swiped card, one below the new top.
		MatchUpdateElement element = new MatchUpdateElement();
		element.setUserSeq(likeList.get(cardStackLayoutManager.getTopPosition()-1).userSeq);
		element.setDateStatus(typeString);
		element.setLocation(TYPE_LIKE);
		sendMatchUpdate(element);

		// A top position equal to the adapter count means the last card is gone, so the stack is
		// swapped for the scroll view.
		if (cardStackLayoutManager.getTopPosition() == cardStackAdapter.getItemCount()) {
			mLikeLayout.setVisibility(View.GONE);
			mScrollView.setVisibility(View.VISIBLE);
			mTitleRewindButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs 200 ms later on the handler's looper; each caller shows its dialog right after queuing
	 * it.
	 */
	private void swipeCardDelayed(Direction direction) {
		handler.postDelayed(new RecommendDirectionRewindTask(this, direction), 200L);
	}

	/**
	 * The returned card's heart animation restarts only if it is not already running, and the
	 * adapter is handed that view.
	 */
	@Override
	public void onCardRewound() {
		setListCount();
		View fullView = cardStackLayoutManager.getTopView();
		HeartLikeView heartLikeView = (HeartLikeView)fullView.findViewById(R.id.frag_like_history_item_fluttering_layout);
		if (heartLikeView != null) {
			if (!heartLikeView.isRunning()) {
				heartLikeView.reInit(getContext());
				heartLikeView.showHeartView();
				cardStackAdapter.setHeartAnimation(heartLikeView);
			}
		}
	}

	@Override
	public void onCardCanceled() {
		setListCount();
	}

	/**
	 * Each card that comes into view is reported as VIEW; positions outside likeList are ignored.
	 */
	@Override
	public void onCardAppeared(View view, int position) {
		if (likeList == null || likeList.size() <= position) {
			return;
		}

		MatchUpdateElement element = new MatchUpdateElement();
		element.setUserSeq(likeList.get(position).userSeq);
		element.setDateStatus(TYPE_VIEW);
		element.setLocation(TYPE_LIKE);
		sendMatchUpdate(element);
	}

	@Override
	public void onCardDisappeared(View view, int position) {

	}

	/**
	 * Called from the cost dialog's confirm button with the chosen RECOMMEND_MORE type.
	 */
	void loadRecommendMore(String type) {
		RecommendMoreElement element = new RecommendMoreElement(type);
		RequestServerApi.getInstance().requestRecommendMore(ServerApiConst.API_RECOMMEND_MORE, element, new RecommendActionCallback(this));
	}


	/**
	 * Fills up to three past-pick slots from pastList and ignores further entries. With no entries
	 * the whole section is hidden; with fewer than three, the trailing slots become INVISIBLE so
	 * the others keep their width. Each slot gets the first photo at the computed square size,
	 * like and flower badges from sendType, and a nickname, age and info line.
	 */
	final void bindLastRecommend() {
		int itemImageWidth = (screenWidth - getContext().getResources().getDimensionPixelOffset(R.dimen.x224)) / 3;
		int pastListCount = (todayData.body.pastList != null && todayData.body.pastList.size() > 0) ? todayData.body.pastList.size() : 0;

		if (pastListCount > 3) {
			pastListCount = 3;
		}

		if (pastListCount > 0) {
			mLastRecommendLayout.setVisibility(View.VISIBLE);
		} else {
			mLastRecommendLayout.setVisibility(View.GONE);
			return;
		}

		if (pastListCount < 2) {
			mLastRecommendLayout_2.setVisibility(View.INVISIBLE);
			mLastRecommendLayout_3.setVisibility(View.INVISIBLE);
		} else if (pastListCount < 3) {
			mLastRecommendLayout_3.setVisibility(View.INVISIBLE);
		}

		ImageView imageView = null;
		ImageView likeView = null;
		ImageView flowerView = null;
		TextView nicknameView = null;
		TextView ageView = null;
		TextView infoView = null;

		for (int index = 0; index < pastListCount; index++) {
			if (index == 0) {
				imageView = mLastRecommendImage_1;
				nicknameView = mLastRecommendNickname_1;
				ageView = mLastRecommendAge_1;
				infoView = mLastRecommendInfo_1;
				likeView = mLastRecommendImage_1_Like;
				flowerView = mLastRecommendImage_1_Flower;
			} else if (index == 1) {
				imageView = mLastRecommendImage_2;
				nicknameView = mLastRecommendNickname_2;
				ageView = mLastRecommendAge_2;
				infoView = mLastRecommendInfo_2;
				likeView = mLastRecommendImage_2_Like;
				flowerView = mLastRecommendImage_2_Flower;
			} else if (index == 2) {
				imageView = mLastRecommendImage_3;
				nicknameView = mLastRecommendNickname_3;
				ageView = mLastRecommendAge_3;
				infoView = mLastRecommendInfo_3;
				likeView = mLastRecommendImage_3_Like;
				flowerView = mLastRecommendImage_3_Flower;
			}
			GlideUtils.displayImageFromUrl(Glide.with(getContext()), todayData.body.pastList.get(index).photos.get(0), imageView,
					itemImageWidth, itemImageWidth, -1, -1, null, getResources().getDimensionPixelOffset(R.dimen.y30));

			if (todayData.body.pastList.get(index).sendType != null && todayData.body.pastList.get(index).sendType.size() > 0) {
				List<String> typeList = todayData.body.pastList.get(index).sendType;
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)likeView.getLayoutParams();
				// Badge spacing: one send type uses the x10 margin, two or more the x38 margin.
				layoutParams.rightMargin = typeList.size() < 2 ? getResources().getDimensionPixelOffset(R.dimen.x10) : getResources().getDimensionPixelOffset(R.dimen.x38);
				likeView.setLayoutParams(layoutParams);

				// WOWU or ITSU shows the like badge and ITEM the flower badge; other values show
				// nothing.
				for (int nth = 0; nth < typeList.size(); nth++) {
					if (TextUtils.equals(typeList.get(nth), TYPE_WOWU) || TextUtils.equals(typeList.get(nth), TYPE_ITSU)) {
						likeView.setVisibility(View.VISIBLE);
					} else if (TextUtils.equals(typeList.get(nth), TYPE_ITEM)) {
						flowerView.setVisibility(View.VISIBLE);
					}
				}
			}

			nicknameView.setText(todayData.body.pastList.get(index).nickname);
			ageView.setText(", " + todayData.body.pastList.get(index).age);
			// State is preferred over city, then height and the cm string follow, joined by " | ".
			// Example: empty state, a city and height 175 give the city, " | 175" and cm; with
			// neither state nor city, just 175 and cm.
			String infoText = "";
			if (!TextUtils.isEmpty(todayData.body.pastList.get(index).state)) {
				infoText = todayData.body.pastList.get(index).state;
			}
			else if (!TextUtils.isEmpty(todayData.body.pastList.get(index).city)) {
				infoText = todayData.body.pastList.get(index).city;
			}
			infoText = TextUtils.isEmpty(infoText) ? todayData.body.pastList.get(index).height + getString(R.string.cm)
													: infoText + " | " + todayData.body.pastList.get(index).height + getString(R.string.cm);
			infoView.setText(infoText);
		}
	}

	/**
	 * The callback keeps the element and the resetAdapter flag along with the fragment.
	 */
	void loadRecommendToday(String requestType, boolean resetAdapter) {
		RecommendTodayElement element = new RecommendTodayElement(requestType);
		RequestServerApi.getInstance().requestRecommendToday(ServerApiConst.API_RECOMMEND_TODAY, element, new RecommendFragmentTodayCallback(this, element, resetAdapter));
	}

	/**
	 * Grade "20" gets the crown and the first background; any other value, null included, gets the
	 * second.
	 */
	private void updateCoinDisplay(String userGrade) {
		if (TextUtils.equals(userGrade, "20")) {
			mTitleCoinCrown.setVisibility(View.VISIBLE);
			mTitleCoinText.setBackgroundResource(R.drawable.solid_fdc40a_corners_50);
		} else {
			mTitleCoinCrown.setVisibility(View.GONE);
			mTitleCoinText.setBackgroundResource(R.drawable.solid_80c6f5_corners_100);
		}
	}

	/**
	 * Pushes the values to MainActivity as well as the title; an empty or null clover count shows
	 * "0".
	 */
	public void setTitleClover(String usableClover, String userGrade) {
		((MainActivity)getActivity()).setCloverInfo(usableClover, userGrade);
		String coin = "0";
		if (!TextUtils.isEmpty(usableClover)) {
			coin = usableClover;
		}
		mTitleCoinText.setText(coin);
		updateCoinDisplay(userGrade);
	}

	/**
	 * Uses MainActivity's cached values only when both are non-empty; otherwise the title keeps
	 * its layout defaults.
	 */
	private void refreshClover() {
		if (!TextUtils.isEmpty(((MainActivity)getActivity()).mClover) && !TextUtils.isEmpty(((MainActivity)getActivity()).mUserGrade)) {
			setTitleClover(((MainActivity)getActivity()).mClover, ((MainActivity)getActivity()).mUserGrade);
		}
	}

	/**
	 * The tag chosen here is what onDialogBtnClick switches on; type is stored under "type" only
	 * when non-empty.
	 */
	public void showTextPopup(String tag, String title, String bodyText, String subText, String leftText, String rigthText, String type) {
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, bodyText, subText, -1, leftText, rigthText);
		if (!TextUtils.isEmpty(type)) {
			Bundle bundle = new Bundle();
			bundle.putString("type", type);
			dialog.setSimpleData(bundle);
		}
		dialog.setBtnListener(this);
		dialog.show(getActivity().getSupportFragmentManager(), tag);
	}

	/**
	 * Tutorial dialog with no texts; the type, when given, goes into the bundle and the tag routes
	 * the button report.
	 */
	public void showTutorialPopup(String type, String tag) {
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.VIEW_TYPE_TUTORIAL, "", "", "", -1, "", "");
		if (!TextUtils.isEmpty(type)) {
			Bundle bundle = new Bundle();
			bundle.putString("type", type);
			dialog.setSimpleData(bundle);
		}
		dialog.setBtnListener(this);
		dialog.show(getActivity().getSupportFragmentManager(), tag);
	}

	/**
	 * List dialog whose button reports also come back to onDialogBtnClick under the given tag.
	 */
	public void showListPopup(String tag, String title, ArrayList<String> list) {
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.VIEW_TYPE_LIST, title, "", "", list, null, null);
		dialog.setBtnListener(this);
		dialog.show(getActivity().getSupportFragmentManager(), tag);
	}

	/**
	 * Dispatches by dialog tag; every branch, and any unmatched tag, ends with the dismiss at the
	 * bottom.
	 */
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
		// On the right button the first item is taken as the more-recommend type and requested
		// only when non-empty.
		if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_COST)) {
			if (btnType == dialog.BTN_TYPE_RIGHT) {
				if (items != null && !TextUtils.isEmpty(items.get(0))) {
					loadRecommendMore(items.get(0));
				}
			}
		} else if (TextUtils.equals(dialog.getTag(), "selfie")) {
			if (btnType == dialog.BTN_TYPE_RIGHT) {
				startActivity(new Intent(getContext(), PhotoInputActivity.class));
			}
		} else if (TextUtils.equals(dialog.getTag(), "flower_dislike")) {
			// These branches act on the card now at the top position: left marks it read and
			// swipes it left; right opens its message, reports READ and marks it read.
			if (btnType == dialog.BTN_TYPE_LEFT) {
				likeList.get(cardStackLayoutManager.getTopPosition()).messageReadYn = "Y";
				swipeCard(Direction.Left);
			} else if (btnType == dialog.BTN_TYPE_RIGHT) {
				selectedLike = likeList.get(cardStackLayoutManager.getTopPosition());
				showFlowerReceivePopup();
				MatchUpdateElement element = new MatchUpdateElement();
				element.setUserSeq(likeList.get(cardStackLayoutManager.getTopPosition()).userSeq);
				element.setDateStatus(TYPE_READ);
				element.setLocation(TYPE_LIKE);
				sendMatchUpdate(element);
				likeList.get(cardStackLayoutManager.getTopPosition()).messageReadYn = "Y";
			}
		} else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_TUTORIAL)) {
			// The first item tells which swipe to perform; anything other than DIALOG_LIKE swipes
			// left.
			if (btnType == dialog.BTN_TYPE_RIGHT) {
				if (items != null) {
					if (TextUtils.equals(items.get(0), DIALOG_LIKE)) {
						swipeCard(Direction.Right);
					} else {
						swipeCard(Direction.Left);
					}
				}
			}
		} else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
			// Resets the chat scroll table, deletes files, clears preferences, finishes the app
			// and starts IntroActivity; a failing delete is only printed, so the later steps still
			// run.
			databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
			try {
				FileUtils.deleteFileAll();
			} catch (IOException e) {
				e.printStackTrace();
			}
			databaseManager.clearPreferenceData();
			((MainActivity)getActivity()).applicationFinish();
			Intent intent = new Intent(getContext(), IntroActivity.class);
			startActivity(intent);
		}

		dialog.dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	/**
	 * Needs selectedLike set; opens the message activity in receive mode with the like's photo,
	 * nicknames, message and send date, flower level "3", and waits for a result under
	 * REQUEST_CODE_FLOWER_MESSAGE.
	 */
	public void showFlowerReceivePopup() {
		Intent intent = new Intent(getContext(), SendFlowerMessageActivity.class);
		intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_CALL, "RECOMMEND");
		intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_TYPE, SendFlowerMessageActivity.TYPE_RECEIVE);
		intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_PHOTOURL, selectedLike.mainPhotoUrl);
		intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_OTHER_NICKNAME, databaseManager.getUserNickname());
		intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MY_NICKNAME, selectedLike.nickname);
		intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_FLOWER_LEVEL, "3");
		intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MESSAGE, selectedLike.message);
		intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MESSAGE_DATE, selectedLike.messageSendDate);

		startActivityForResult(intent, REQUEST_CODE_FLOWER_MESSAGE);
	}
}
