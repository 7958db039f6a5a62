/*
 * Hosts the app's bottom tab bar and swaps one page fragment at a time into the main frame, either
 * for a tab or for a page that has no tab. onCreate sets up location updates, the broadcast
 * receiver, push-id registration and the tabs, then routes by launch extras: a push code, a page
 * name, the want-to-do flag, the event flag and the notice flag. Before selecting a tab, callers
 * store pendingMenu, pendingExpandGroup, pendingNoticeNewYn or pendingScroll; switchMenuPage reads
 * them into the new fragment's arguments and clears them. Server requests hand this activity to
 * callback objects. mHandler drives the tutorial finger animations and the notice-bar slide-up.
 */
package com.landetro.wowu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.fcm.MyFirebaseMessagingService;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.DiscoverMyStyleData;
import com.landetro.wowu.network.data.DiscoverNewMemberData;
import com.landetro.wowu.network.data.DiscoverVisitorsData;
import com.landetro.wowu.network.data.GetMyProfileData;
import com.landetro.wowu.network.data.LikeMeListData;
import com.landetro.wowu.network.data.RecommendGetFilterData;
import com.landetro.wowu.network.data.SearchMemberInfo;
import com.landetro.wowu.network.element.PushIdElement;
import com.landetro.wowu.network.element.ResidenceElement;
import com.landetro.wowu.network.element.UpdateLocationElement;
import com.landetro.wowu.network.element.UpdateProfileElement;
import com.landetro.wowu.ui.chat.ChatMessageParcelable;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.fragment.AttractiveFragment;
import com.landetro.wowu.ui.fragment.DatingFragment;
import com.landetro.wowu.ui.fragment.LikeHistoryFragment;
import com.landetro.wowu.ui.fragment.MyFragment;
import com.landetro.wowu.ui.fragment.ProgressFragment;
import com.landetro.wowu.ui.fragment.RecommendFragment;
import com.landetro.wowu.ui.fragment.RelationFragment;
import com.landetro.wowu.ui.fragment.SearchFragment;
import com.landetro.wowu.ui.fragment.SearchNewestFragment;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for the tab bar, for every CustomDialog shown here, and for the
 * GoogleApiClient connection; onConnected is what starts the location settings check.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ICustomDialogBtnListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	// ===========================================================
	// Constants
	// ===========================================================
	public final static int MAIN_MENU_RECOMMEND = 0;
	/**
	 * These indexes are both the tab positions created by the loop in setupTabs and the switch
	 * keys in switchMenuPage, so a change must keep both in step; MAIN_MENU_CHARM has no tab and
	 * is reached only through switchMenuPage.
	 */
	public final static int MAIN_MENU_RELATION = 1;
	public final static int MAIN_MENU_LIKE = 2;
	public final static int MAIN_MENU_PROGRESS = 3;
	public final static int MAIN_MENU_MY = 4;
	/** A page without a tab: the charm ratings, opened by push 1801. */
	public final static int MAIN_MENU_CHARM = 5;
	/**
	 * 10 * 1000 = 10000 ms, a requested update every 10 seconds; the fastest interval below allows
	 * one every 5000 ms.
	 */
	private final long locationIntervalMs = 10 * 1000;
	private final long fastestLocationIntervalMs = 5 * 1000;
	/**
	 * Keys for the extras this activity reads from its launch intent and writes into fragment
	 * argument bundles.
	 */
	public static String INTENT_KEY_EVENT_SEQ = "event_seq";
	public static String INTENT_KEY_EVENT_TITLE = "event_title";
	public static String INTENT_KEY_EVENT_SUBTITLE = "event_subTitle";
	public static String INTENT_KEY_EVENT_CONTENTS = "event_contents";
	public static String INTENT_KEY_EVENT = "event_apply";
	public static String INTENT_KEY_MENU = "menu";
	public static String INTENT_KEY_EXPAND_GROUP = "expand_group";
	public static String INTENT_KEY_NEWMATCHED_STATUS = "new_matched_status";
	public static String INTENT_KEY_NOTICE_NEW_YN = "notice_new_yn";
	public static String INTENT_KEY_PROGRESS_STATUS = "progress_status";
	public static String INTENT_KEY_WANTTODO_STATUS = "wanttodo_status";
	public static String INTENT_KEY_PAGE = "page";
	/**
	 * These day codes are case labels in showAttendanceEventPopup; they compile there only because
	 * they are final and set from constants, so they must stay that way. For example, "140"
	 * selects the day-3 image.
	 */
	public final String ATTENDANCE_EVENT_DAY_1 = "120"; // 출석완료 데이터
															// 체크용
	public final String ATTENDANCE_EVENT_DAY_2 = "130"; // 출석완료 데이터
															// 체크용
	public final String ATTENDANCE_EVENT_DAY_3 = "140"; // 출석완료 데이터
															// 체크용
	public final String ATTENDANCE_EVENT_DAY_4 = "150"; // 출석완료 데이터
															// 체크용
	public final String ATTENDANCE_EVENT_DAY_5 = "160"; // 출석완료 데이터
															// 체크용
	public final String ATTENDANCE_EVENT_DAY_6 = "170"; // 출석완료 데이터
															// 체크용
	public final String ATTENDANCE_EVENT_DAY_7 = "180"; // 출석완료 데이터
															// 체크용
	public final int MESSAGE_TUTORIAL_ANIMATION_FINGER_1 = 0;
	/**
	 * What mHandler does with each code is defined in MainActivityHandler; showTutorialLayout
	 * sends FINGER_1 and onCreate sends NOTICE_SLIDE_UP, which is removed in onDestroy.
	 */
	public final int MESSAGE_TUTORIAL_ANIMATION_FINGER_2 = 1;
	public final int MESSAGE_TUTORIAL_ANIMATION_FINGER_3 = 2;
	public final int MESSAGE_TUTORIAL_ANIMATION_FINGER_4 = 3;
	public final int MESSAGE_NOTICE_SLIDE_UP = 4;
	/**
	 * Passed as the source argument of requestMyProfile from onCreate.
	 */
	public final String EVENT_CALL_TYPE_MAIN = "main";
	public final String EVENT_CALL_TYPE_OTHER = "other";
	public static String INTENT_KEY_CALL_TYPE = "call_type";
	/**
	 * -1 means a page without a tab is shown, or none yet; switchMenuPage does nothing when asked
	 * for the index it already holds.
	 */
	int currentMenuIndex = -1;
	/**
	 * Starts at 0, so the first back press always lands in the toast branch of onBackPressed.
	 */
	private long lastBackPressTime = 0;
	private final String grayColorHex = "#9d9d9d";
	String userGenderType = "";
	/**
	 * One-shot values, read and cleared by switchMenuPage when it builds the matching fragment; -1
	 * and "" mean nothing is pending.
	 */
	private String pendingExpandGroup = "";
	private String pendingNoticeNewYn = "";
	private String pendingScroll = "";
	private int pendingMenu = -1;
	/**
	 * Data cached here for pages to share through the getters and setters below; each is null
	 * until its setter runs.
	 */
	private ArrayList<SearchMemberInfo> searchData;
	private DiscoverMyStyleData.ResponseDiscoverMyStyle myStyleData;
	private DiscoverVisitorsData.ResponseDiscoverSearch visitorsData;
	private DiscoverNewMemberData.ResponseDiscoverNewMember newMemberData;
	private RecommendGetFilterData.ResponseRecommendGetFilter recommendFilterData;
	private String myStyleType;
	private String myStyleUrl;
	private Uri myStyleUri;
	private LikeMeListData.ResponseLikeMeListData likeMeListData;
	/**
	 * onActivityResult acts on a result only when it carries this request code.
	 */
	final int locationPermissionRequestCode = 199;
	/**
	 * Index of the tab whose arrow is visible next to the shared notice strip, or -1 when no arrow
	 * is visible.
	 */
	private int notiArrowTabIndex = -1;
	private LocationRequest locationRequest;
	/**
	 * Cleared by onCreate, handleIntentCall and openPage when another screen or popup takes over
	 * the launch, so the notice bar does not slide in above it.
	 */
	boolean canShowNoticeBar = true;

	/**
	 * Set up once in onCreate; fusedLocationClient, locationCallback and locationRequest must all
	 * exist before startLocationUpdates runs.
	 */
	DatabaseManager databaseManager;
	private GoogleApiClient googleApiClient;
	FusedLocationProviderClient fusedLocationClient;
	LocationCallback locationCallback;
	GetMyProfileData.MyProfile myProfile;
	// ===========================================================
	// Fields
	// ===========================================================
	@BindView(R.id.main_tab)
	TabLayout mTabLayout;
	/**
	 * Views bound by ButterKnife.bind in onCreate; they are null before that call.
	 */
	@BindView(R.id.main_notice_bar_layout)
	CardView mNoticeBarLayout;
	@BindView(R.id.activity_main_dating_tutorial)
	RelativeLayout mTutorialLayout;
	@BindView(R.id.activity_main_left_overlay_image)
	ImageView mTutorialLeftOverlay;
	@BindView(R.id.activity_main_right_overlay_image)
	ImageView mTutorialRightOverlay;
	@BindView(R.id.activity_main_dating_tutorial_finger)
	ImageView mTutorialFinger;
	@BindView(R.id.main_tab_noti_layout)
	RelativeLayout mTabNotiLayout;
	@BindView(R.id.main_tab_noti_text)
	TextView mTabNotiText;
	/**
	 * Set true in setupTabs before the first tab is selected, passed once to switchMenuPage as
	 * isFirstFrag, then cleared by onTabSelected.
	 */
	private boolean initialTabSelect = false;
	
	/**
	 * Written only by setCloverInfo; both start empty.
	 */
	public String mClover = "";
	public String mUserGrade = "";

	// Drives the tutorial finger animations and the notice bar slide-up.
	Handler mHandler = new MainActivityHandler(this);
	// ===========================================================
	// Constructors
	// ===========================================================
	private void initLocationCallback() {
		// The same callback object is passed to requestLocationUpdates and to
		// removeLocationUpdates, so it is created once here.
		locationCallback = new MainLocationCallback(this);
	}

	public MainActivity() {
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public GetMyProfileData.MyProfile getMyProfileData() {
		// Returns the cached profile, which stays null until something assigns myProfile.
		return myProfile;
	}

	public DiscoverMyStyleData.ResponseDiscoverMyStyle getMyStyleData() {
		return myStyleData;
	}

	public String getMyStyleType() {
		return myStyleType;
	}

	public Uri getMyStyleUri() {
		return myStyleUri;
	}

	public String getMyStyleUrl() {
		return myStyleUrl;
	}

	public DiscoverNewMemberData.ResponseDiscoverNewMember getNewMemberData() {
		return newMemberData;
	}

	public ArrayList<SearchMemberInfo> getSearchData() {
		return searchData;
	}

	public DiscoverVisitorsData.ResponseDiscoverSearch getVisitorsData() {
		return visitorsData;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void menuChange(int index, int menu) {
		// Stores the sub-menu before selecting, because selecting a tab builds its fragment at
		// once. If the tab is already current, switchMenuPage returns early and the value stays
		// pending until a later build of the like or charm page.
		pendingMenu = menu;
		mTabLayout.getTabAt(index).select();
	}

	/**
	 * Reverse-geocodes to one address and sends its country code, admin area and locality as the
	 * new residence. An empty result or an IOException sends nothing.
	 */
	final void updateResidenceFromLocation(double latitude, double longitude) {
		Geocoder myLocation = new Geocoder(MainActivity.this, Locale.getDefault());
		List<Address> myList;
		try {
			myList = myLocation.getFromLocation(latitude, longitude, 1);
			if (null != myList && myList.size() > 0) {
				String state = "";
				String city = "";
				state = myList.get(0).getAdminArea();
				city = myList.get(0).getLocality();
				String country = myList.get(0).getCountryCode();
				UpdateProfileElement updateProfile = new UpdateProfileElement();
				// When admin area and locality are the same name, only the state is kept: a place
				// whose state and city are both "X" is sent with city "".
				if (TextUtils.equals(state, city)) {
					city = "";
				}
				if (!TextUtils.isEmpty(state)) {
					// A missing state is sent as it is and is not normalized.
					state = Utility.checkState(state);
				}
				updateProfile.setResidence(new ResidenceElement(country, state, city));
				requestUpdateProfile(updateProfile);

			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One notice strip serves every tab, so showing it on one tab first hides the arrow on the tab
	 * that held it before. Example: the arrow is on tab 3 and this is called with VISIBLE for tab
	 * 0; tab 3's arrow is hidden, and notiArrowTabIndex becomes 0.
	 */
	final void setTabNoticeVisibility(final int visibility, int tabIndex, String notiText) {
		mTabNotiLayout.setVisibility(visibility);
		TabLayout.Tab tab = mTabLayout.getTabAt(tabIndex);
		((ImageView) tab.getCustomView().findViewById(R.id.icon_arrow)).setVisibility(visibility);
		if (notiArrowTabIndex != -1 && notiArrowTabIndex != tabIndex) {
			mTabLayout.getTabAt(notiArrowTabIndex).getCustomView().findViewById(R.id.icon_arrow)
					.setVisibility(View.GONE);
		}
		if (visibility == View.VISIBLE) {
			notiArrowTabIndex = tabIndex;
			mTabNotiText.setText(notiText);
		} else {
			notiArrowTabIndex = -1;
		}
	}

	/**
	 * Sends the coordinates to the server; MainLocationUpdateCallback handles the reply.
	 */
	void requestLocationUpdate(final UpdateLocationElement locationData) {
		RequestServerApi.getInstance().requestUpdateLocation(ServerApiConst.API_MEMBER_UPDATELOCATION, locationData, new MainLocationUpdateCallback(this));
	}

	/**
	 * Maps the attendance code to that day's image and shows it in an event dialog. An empty code
	 * shows nothing; an unknown code still shows the dialog, with -1 as its image.
	 */
	void showAttendanceEventPopup(String attendanceSuccess) {
		int checkImage = -1;
		if (!TextUtils.isEmpty(attendanceSuccess)) {
			switch (attendanceSuccess) {
			case ATTENDANCE_EVENT_DAY_1:
				checkImage = R.drawable.image_attendance_event_bottom_day1;
				break;
			case ATTENDANCE_EVENT_DAY_2:
				checkImage = R.drawable.image_attendance_event_bottom_day2;
				break;
			case ATTENDANCE_EVENT_DAY_3:
				checkImage = R.drawable.image_attendance_event_bottom_day3;
				break;
			case ATTENDANCE_EVENT_DAY_4:
				checkImage = R.drawable.image_attendance_event_bottom_day4;
				break;
			case ATTENDANCE_EVENT_DAY_5:
				checkImage = R.drawable.image_attendance_event_bottom_day5;
				break;
			case ATTENDANCE_EVENT_DAY_6:
				checkImage = R.drawable.image_attendance_event_bottom_day6;
				break;
			case ATTENDANCE_EVENT_DAY_7:
				checkImage = R.drawable.image_attendance_event_bottom_day7;
				break;
			default:
				checkImage = -1;
				break;
			}

			CustomDialog dialog = new CustomDialog();
			dialog.setTypeWithData(dialog.VIEW_TYPE_EVENT_IMAGE, "", "", "", checkImage, "", "");
			dialog.setBtnListener(this);
			dialog.show(getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_APP_EVENT);
		}
	}

	/**
	 * Must run before onConnected and before startLocationUpdates, since both read
	 * locationRequest; onCreate calls it before buildGoogleApiClient for that reason.
	 */
	private void createLocationRequest() {
		locationRequest = new LocationRequest();

		// Sets the desired interval for active location updates. This interval
		// is
		// inexact. You may not receive updates at all if no location sources
		// are available, or
		// you may receive them slower than requested. You may also receive
		// updates faster than
		// requested if other applications are requesting location at a faster
		// interval.
		locationRequest.setInterval(locationIntervalMs);

		// Sets the fastest rate for active location updates. This interval is
		// exact, and your
		// application will never receive updates faster than this value.
		locationRequest.setFastestInterval(fastestLocationIntervalMs);

		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

	}

	/**
	 * The source string is passed on unchanged to MainEventSalesCallback.
	 */
	final void loadEventSales(String source) {
		RequestServerApi.getInstance().requestEventSales(ServerApiConst.API_INTRO_EVENT_SALES,
				new MainEventSalesCallback(this, source));
	}

	/**
	 * Works in two steps: the push code string from the launch intent becomes a small number, and
	 * the number picks the tab and the pending values. Example: PUSH_CODE_FLOWER_RESPONSE becomes
	 * 4, which sets pendingMenu to MENU_SEND and opens the like tab. Runs after setupTabs, so the
	 * tabs it selects already exist.
	 */
	private void handleIntentCall() {
		if (getIntent() != null) {
			String pushCall = getIntent().getStringExtra(MyFirebaseMessagingService.INTENT_KEY_CALL);
			// Without a push code the launch is left to openPage and the flags read later in
			// onCreate.
			if (TextUtils.isEmpty(pushCall)) {
				return;
			}
			int push = -1;
			switch (pushCall) {
			case WowUApplication.PUSH_CODE_MATCH:
				push = 1;
				break;
			case WowUApplication.PUSH_CODE_MATCH_REMIND:
				push = 2;
				break;
			case WowUApplication.PUSH_CODE_MATCH_CONNECT:
				push = 3;
				break;
			case WowUApplication.PUSH_CODE_CHATTING:
				push = 0;
				break;
			case WowUApplication.PUSH_CODE_FLOWER_RESPONSE:
				push = 4;
				break;
			case WowUApplication.PUSH_CODE_FLOWER_SEND:
				push = 7;
				break;
			case WowUApplication.PUSH_CODE_ITSU_SEND:
				push = 5;
				break;
			case WowUApplication.PUSH_CODE_WOW_SEND:
				push = 6;
				break;
			case WowUApplication.PUSH_CODE_FLOWER_REQUEST_CONFIRMATION:
				push = 8;
				break;
			case WowUApplication.PUSH_CODE_ITSU_REQUEST_CONFIRMATION:
				push = 9;
				break;
			case WowUApplication.PUSH_CODE_WOW_REQUEST_CONFIRMATION:
				push = 10;
				break;
			case WowUApplication.PUSH_CODE_NOTICE_1:
				push = 12;
				break;
			case WowUApplication.PUSH_CODE_NOTICE_2:
				push = 13;
				break;
			case WowUApplication.PUSH_CODE_NOTICE_3:
				push = 14;
				break;
			case WowUApplication.PUSH_CODE_NOTICE_4:
				push = 15;
				break;
			case WowUApplication.PUSH_CODE_NOTICE_5:
				push = 11;
				break;
			case WowUApplication.PUSH_CODE_SPECIAL_PRODUCT:
				push = 16;
				break;
			case WowUApplication.PUSH_CODE_REFRESH_RELATION:
				push = 17;
				break;
			case WowUApplication.PUSH_CODE_RELATION_LIKE:
				push = 18;
				break;
			case WowUApplication.PUSH_CODE_STAR_SCORE:
				push = 19;
				break;
			case WowUApplication.PUSH_CODE_CHARM_FINISH:
				push = 20;
				break;
			default:
				break;
			}
			Intent intent;
			TabLayout.Tab tab;
			// An unknown code stays -1 and reaches the default branch.
			switch (push) {
			case 0:

				// The chat entry comes from the same launch intent. The chat screen opens above
				// this one, and the progress tab opens underneath it with the chat group expanded.
				intent = getIntent();
				ChatMessageParcelable target = intent.getParcelableExtra(MyFirebaseMessagingService.INTENT_PUSH_ENTRY);
				if (target != null) {
					pendingExpandGroup = ProgressFragment.TYPE_CHAT;
					intent = new Intent(this, ChatActivity.class);
					intent.putExtra(MyFirebaseMessagingService.INTENT_KEY_CALL, pushCall);
					intent.putExtra(MyFirebaseMessagingService.INTENT_PUSH_ENTRY, target);
					startActivity(intent);
				}
				// The progress tab is selected even when no chat entry is attached; in that case
				// no group is expanded.
				tab = mTabLayout.getTabAt(MAIN_MENU_PROGRESS);
				tab.select();

				break;
			// Codes 1 to 3 open the progress tab with the new-matched group expanded.
			case 1:
				pendingExpandGroup = ProgressFragment.TYPE_NEW_MATCHED;
				tab = mTabLayout.getTabAt(MAIN_MENU_PROGRESS);
				tab.select();
				break;
			case 2:
				pendingExpandGroup = ProgressFragment.TYPE_NEW_MATCHED;
				tab = mTabLayout.getTabAt(MAIN_MENU_PROGRESS);
				tab.select();

				break;
			case 3:
				pendingExpandGroup = ProgressFragment.TYPE_NEW_MATCHED;
				tab = mTabLayout.getTabAt(MAIN_MENU_PROGRESS);
				tab.select();
				break;
			case 4:
				pendingMenu = LikeHistoryFragment.MENU_SEND;
				tab = mTabLayout.getTabAt(MAIN_MENU_LIKE);
				tab.select();
				break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				// 추천탭
				tab = mTabLayout.getTabAt(MAIN_MENU_RECOMMEND);
				tab.select();
				break;
			// Codes 11 to 15 behave alike: the chat group is expanded and the new-notice flag is
			// passed to the progress page.
			case 11:
				pendingExpandGroup = ProgressFragment.TYPE_CHAT;
				pendingNoticeNewYn = "Y";
				tab = mTabLayout.getTabAt(MAIN_MENU_PROGRESS);
				tab.select();
				break;
			case 12:
				pendingExpandGroup = ProgressFragment.TYPE_CHAT;
				pendingNoticeNewYn = "Y";
				tab = mTabLayout.getTabAt(MAIN_MENU_PROGRESS);
				tab.select();
				break;
			case 13:
				pendingExpandGroup = ProgressFragment.TYPE_CHAT;
				pendingNoticeNewYn = "Y";
				tab = mTabLayout.getTabAt(MAIN_MENU_PROGRESS);
				tab.select();
				break;
			case 14:
				pendingExpandGroup = ProgressFragment.TYPE_CHAT;
				pendingNoticeNewYn = "Y";
				tab = mTabLayout.getTabAt(MAIN_MENU_PROGRESS);
				tab.select();
				break;
			case 15:
				pendingExpandGroup = ProgressFragment.TYPE_CHAT;
				pendingNoticeNewYn = "Y";
				tab = mTabLayout.getTabAt(MAIN_MENU_PROGRESS);
				tab.select();
				break;
			// Code 16 opens the store above the recommend tab, and code 20 opens the charm screen
			// above it.
			case 16:
				tab = mTabLayout.getTabAt(MAIN_MENU_RECOMMEND);
				tab.select();
				Intent it = new Intent(this, StoreActivity.class);
				startActivity(it);
				break;
			case 17:
				tab = mTabLayout.getTabAt(MAIN_MENU_RELATION);
				tab.select();
				break;
			case 18:
				pendingMenu = LikeHistoryFragment.MENU_RECEIVE;
				tab = mTabLayout.getTabAt(MAIN_MENU_LIKE);
				tab.select();
				break;
			case 19:
				// Opens the charm page, which has no tab, directly; the tab bar keeps showing its
				// current tab.
				pendingMenu = AttractiveFragment.MENU_RECEIVE;
				switchMenuPage(MAIN_MENU_CHARM, false);
				break;
			case 20:
				tab = mTabLayout.getTabAt(MAIN_MENU_RECOMMEND);
				tab.select();
				startActivity(new Intent(this, CharmActivity.class));
				break;
			default:
				// 추천탭
				tab = mTabLayout.getTabAt(MAIN_MENU_RECOMMEND);
				tab.select();
				// Recommend is already current after setupTabs, so selecting it is a reselect and
				// switchMenuPage returns early. Returning here leaves canShowNoticeBar unchanged.
				return;
			}
			// Each recognized push code blocks the notice bar for this launch.
			canShowNoticeBar = false;

		}
	}

	/**
	 * Screens without a tab: the dating deck (as at launch), discover and the newest members take
	 * the page area; who likes me and the filters (for the "call" extra's screen) open above. Like
	 * a push code, a page keeps the notice bar and the sale offer from coming over it.
	 */
	private void openPage(String page) {
		// Any non-empty page name, even one matched by no branch below, stops the notice bar.
		if (!TextUtils.isEmpty(page)) {
			canShowNoticeBar = false;
		}
		if (TextUtils.equals(page, "dating")) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(DatingFragment.INTENT_KEY_LAUNCH, true);
			Fragment fragment = new DatingFragment();
			fragment.setArguments(bundle);
			stackFragment(fragment);
			// Resetting the index lets a later tap on the still-selected tab rebuild its page
			// through onTabReselected.
			currentMenuIndex = -1;
		} else if (TextUtils.equals(page, "discover")) {
			stackFragment(new SearchFragment());
			currentMenuIndex = -1;
		} else if (TextUtils.equals(page, "newest")) {
			stackFragment(new SearchNewestFragment());
			currentMenuIndex = -1;
		} else if (TextUtils.equals(page, "likeMe")) {
			startActivity(new Intent(this, LikeMeActivity.class));
		} else if (TextUtils.equals(page, "filter")) {
			// The filter screen gets this activity's own "call" extra, or null if the launch had
			// none.
			startActivity(new Intent(this, FilterActivity.class).putExtra(FilterActivity.INTENT_KEY_CALL, getIntent().getStringExtra(FilterActivity.INTENT_KEY_CALL)));
		}
	}

	/**
	 * The source string is passed on to MainProfileCallback.
	 */
	final void requestMyProfile(String source) {
		RequestServerApi.getInstance().requestGetProfile(ServerApiConst.API_MEMBER_GETMYPROFILE,
				new MainProfileCallback(this, source));
	}

	/**
	 * Builds five tabs from custom views, one for each entry in the icon array, in index order.
	 * Count badges, "new" icons and arrows all start hidden.
	 */
	private void setupTabs() {
		initialTabSelect = true;
		mTabLayout.addOnTabSelectedListener(this);

		// The array length sets the tab count, which must match MAIN_MENU_RECOMMEND through
		// MAIN_MENU_MY.
		final int[] DEFAULT_MALE_MENU_BTN = {R.drawable.icon_main_bottom_menu_01_nor, R.drawable.icon_main_bottom_menu_02_nor,
				R.drawable.icon_main_bottom_menu_03_nor, R.drawable.icon_main_bottom_menu_04_nor,
				R.drawable.icon_main_bottom_menu_05_nor};
		final int firstSelectedItem = 0;

		for (int i = 0; i < DEFAULT_MALE_MENU_BTN.length; i++) {
			TabLayout.Tab tab = mTabLayout.newTab();

			tab.setCustomView(R.layout.tab_custom);

			ImageView icon = tab.getCustomView().findViewById(R.id.icon);
			ImageView levelIcon = tab.getCustomView().findViewById(R.id.icon_new);
			TextView tabCountText = tab.getCustomView().findViewById(R.id.icon_count);

			ImageView tabArrowIcon = tab.getCustomView().findViewById(R.id.icon_arrow);

			levelIcon.setVisibility(View.GONE);
			tabCountText.setVisibility(View.GONE);
			tabArrowIcon.setVisibility(View.GONE);

			tabArrowIcon.setBackgroundResource(R.drawable.image_menu_male_indicator);

			// Tab 0 starts with its pressed icon because it is the tab selected at the end of this
			// method.
			if (i == firstSelectedItem) {
				icon.setImageResource(R.drawable.icon_main_bottom_menu_01_press);
			} else if (i == MAIN_MENU_RELATION) {
				icon.setImageResource(DEFAULT_MALE_MENU_BTN[i]);
			} else if (i == MAIN_MENU_LIKE) {
				icon.setImageResource(DEFAULT_MALE_MENU_BTN[i]);
			} else if (i == MAIN_MENU_PROGRESS) {
				icon.setImageResource(DEFAULT_MALE_MENU_BTN[i]);
				// The progress tab shows its "new" icon when launched with progress_status "Y".
				if (TextUtils.equals(getIntent().getStringExtra(INTENT_KEY_PROGRESS_STATUS), "Y")) {
					levelIcon.setVisibility(View.VISIBLE);
				}
			} else if (i == MAIN_MENU_MY) {
				icon.setImageResource(DEFAULT_MALE_MENU_BTN[i]);
			}

			mTabLayout.addTab(tab, i);
		}

		// After this selection currentMenuIndex is 0 and the recommend page is in the frame.
		TabLayout.Tab tab = mTabLayout.getTabAt(firstSelectedItem);
		tab.select();
	}

	/**
	 * Sends the push token to the server; onCreate calls this only when the token is non-empty.
	 */
	private void registerPushId(String regId) {
		PushIdElement pushIdElement = new PushIdElement(regId);
		RequestServerApi.getInstance().requestPushId(ServerApiConst.API_INTRO_PUSHID, pushIdElement, new MainPushIdCallback(this));
	}

	private void loadAttendance() {
		RequestServerApi.getInstance().requestAttendance(ServerApiConst.API_INTRO_ATTENDANCE, new MainAttendanceCallback(this));
	}

	private void loadEvent() {
		RequestServerApi.getInstance().requestEvent(ServerApiConst.API_INTRO_EVENT, new MainEventCallback(this));
	}

	final void loadLikeCount() {
		RequestServerApi.getInstance().requestLikeCount(ServerApiConst.API_LIKE_COUNT, new LikeCountCallback(this));
	}

	/**
	 * enableAutoManage ties the client to this activity's lifecycle and reports failures to this
	 * activity; onConnected then runs the location settings check.
	 */
	private synchronized void buildGoogleApiClient() {

		googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, 0 /* clientId */, this)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API)
				.build();
		googleApiClient.connect();
	}

	/**
	 * Registered in onCreate for four actions and unregistered in onDestroy.
	 */
	private BroadcastReceiver broadcastReceiver = new MainActivityActionReceiver(this);

	/**
	 * Returns only when both the fine and the coarse permission are missing; either one is enough
	 * to continue. Updates are delivered on the calling thread's looper.
	 */
	void startLocationUpdates() {
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		if (fusedLocationClient != null) {
			fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
		}

	}

	/**
	 * Each of these four methods starts a finger animation and an overlay animation together; only
	 * the finger animation gets a listener. The first two move the left overlay and the second two
	 * move the right one.
	 */
	final void playFingerSwipeLeft() {
		// Load the custom Animation
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		animation.setAnimationListener(new MainAnimationListener(this));

		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.translate_right_2_50);

		mTutorialLeftOverlay.startAnimation(animation1);
		mTutorialFinger.startAnimation(animation);
	}

	final void playFingerSwipeRight() {
		// Load the custom Animation
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		animation.setAnimationListener(new SplashAnimationListener(this));

		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.translate_left_2_50);

		mTutorialLeftOverlay.startAnimation(animation1);
		mTutorialFinger.startAnimation(animation);
	}

	final void playSecondFingerSwipeLeft() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left_2);
		animation.setAnimationListener(new MainAnimationEndListener(this));

		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.translate_right_50);

		mTutorialRightOverlay.startAnimation(animation1);
		mTutorialFinger.startAnimation(animation);
	}

	final void playSecondFingerSwipeRight() {
		final Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right_2);
		animation.setAnimationListener(new MainSecondFingerSwipeRightListener(this));

		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.translate_left_50);

		mTutorialRightOverlay.startAnimation(animation1);
		mTutorialFinger.startAnimation(animation);
	}

	/**
	 * Only the recommend tab has a count badge. A positive count, such as 3, shows "3" and hides
	 * the "new" icon; zero or less hides the count and leaves the "new" icon as it is.
	 */
	public void setTabCount(int newMatchingCount) {
		// mTabLayout is null until ButterKnife.bind runs.
		if (mTabLayout != null) {
			TabLayout.Tab tab = mTabLayout.getTabAt(MAIN_MENU_RECOMMEND);

			ImageView levelIcon = tab.getCustomView().findViewById(R.id.icon_new);
			TextView tabCountText = tab.getCustomView().findViewById(R.id.icon_count);

			if (newMatchingCount > 0) {
				tabCountText.setVisibility(View.VISIBLE);
				tabCountText.setText(String.valueOf(newMatchingCount));
				levelIcon.setVisibility(View.GONE);
			} else {
				tabCountText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the "new" icon on a tab other than the current one, but only while its count badge is
	 * hidden, so this path does not show both together.
	 */
	public void setTabNewImage(int index) {
		if (currentMenuIndex != index) {
			TabLayout.Tab tab = mTabLayout.getTabAt(index);

			ImageView levelIcon = tab.getCustomView().findViewById(R.id.icon_new);
			TextView tabCountText = tab.getCustomView().findViewById(R.id.icon_count);

			if (tabCountText.getVisibility() == View.GONE) {
				levelIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A VISIBLE request becomes GONE while the count badge shows; GONE and INVISIBLE are applied
	 * as given. The current tab is not changed.
	 */
	public void setTabNewImage(int index, int visibility) {
		if (currentMenuIndex != index) {
			TabLayout.Tab tab = mTabLayout.getTabAt(index);

			ImageView levelIcon = tab.getCustomView().findViewById(R.id.icon_new);
			TextView tabCountText = tab.getCustomView().findViewById(R.id.icon_count);
			if (visibility == View.VISIBLE && tabCountText.getVisibility() == View.VISIBLE) {
				visibility = View.GONE;
			}
			levelIcon.setVisibility(visibility);
		}
	}

	// ===========================================================
	// OnListener
	// ===========================================================

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// Brings the tab's page back over a page without a tab.
		switchMenuPage(tab.getPosition(), false);
	}

	/**
	 * The page is built before the icons change. Every tab except the like tab refreshes the like
	 * count.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		Log.d("devlog", "onTabSelected tab.getPosition : " + tab.getPosition());
		ImageView icon = tab.getCustomView().findViewById(R.id.icon);
		ImageView levelIcon = tab.getCustomView().findViewById(R.id.icon_new);
		switchMenuPage(tab.getPosition(), initialTabSelect);
		initialTabSelect= false;
		if (tab.getPosition() != MAIN_MENU_LIKE) {
			loadLikeCount();
		}
		switch (tab.getPosition()) {
		case MAIN_MENU_RECOMMEND:
			icon.setImageResource(R.drawable.icon_main_bottom_menu_01_press);
			break;
		case MAIN_MENU_RELATION:
			icon.setImageResource(R.drawable.icon_main_bottom_menu_02_press);
			break;
		case MAIN_MENU_LIKE:
			icon.setImageResource(R.drawable.icon_main_bottom_menu_03_press);
			break;
		case MAIN_MENU_PROGRESS:
			icon.setImageResource(R.drawable.icon_main_bottom_menu_04_press);
			break;
		case MAIN_MENU_MY:
			// the "new" icon of this tab is left as it is
			icon.setImageResource(R.drawable.icon_main_bottom_menu_05_press);
			return;
		default:
			return;
		}
		// Reached for tabs 0 to 3 only: opening the tab clears its "new" icon.
		levelIcon.setVisibility(View.GONE);
	}

	/**
	 * Puts back the normal icon for whichever tab lost selection.
	 */
	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		ImageView icon = tab.getCustomView().findViewById(R.id.icon);

		switch (tab.getPosition()) {
		case MAIN_MENU_RECOMMEND:
			icon.setImageResource(R.drawable.icon_main_bottom_menu_01_nor);
			break;
		case MAIN_MENU_RELATION:
			icon.setImageResource(R.drawable.icon_main_bottom_menu_02_nor);
			break;
		case MAIN_MENU_LIKE:
			icon.setImageResource(R.drawable.icon_main_bottom_menu_03_nor);
			break;
		case MAIN_MENU_PROGRESS:
			icon.setImageResource(R.drawable.icon_main_bottom_menu_04_nor);
			break;
		case MAIN_MENU_MY:
			icon.setImageResource(R.drawable.icon_main_bottom_menu_05_nor);
			break;
		}

	}

	/**
	 * Hides only the overlay; handler messages already queued still run.
	 */
	@OnClick(R.id.activity_main_dating_tutorial)
	public void onTutorialClick() {
		mTutorialLayout.setVisibility(View.GONE);
	}

	/**
	 * Opens the progress tab with the same pending values as the notice push codes 11 to 15.
	 */
	@OnClick(R.id.main_notice_bar_layout)
	public void onNoticeClick() {
		pendingExpandGroup = ProgressFragment.TYPE_CHAT;
		pendingNoticeNewYn = "Y";
		mTabLayout.getTabAt(MAIN_MENU_PROGRESS).select();
	}

	// ===========================================================
	// Overriding Methods
	// ===========================================================
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on this request code with RESULT_OK, and only when
		// Utility.checkAllPermissionGranted also agrees.
		if (requestCode == locationPermissionRequestCode && resultCode == Activity.RESULT_OK) {
			if (Utility.checkAllPermissionGranted()) {
				startLocationUpdates();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms finish the app. Example: a press at 10000 shows the toast; a
		// press at 11500 finishes the app, while a press at 12500 shows the toast again and
		// restarts the window.
		long currentTime = System.currentTimeMillis();

		if (currentTime > (lastBackPressTime + 2000)) {
			lastBackPressTime = currentTime;

			Utility.showToast(this, getString(R.string.str_app_finish_noti), Toast.LENGTH_SHORT);
		} else if (currentTime <= (lastBackPressTime + 2000)) {
			applicationFinish();
		}
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		DebugMsg.d("devlog", "connected");
		// locationRequest was built in onCreate before the client connected, so the settings check
		// can use it here.
		showSettingDialog();

	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	/**
	 * A failed connection is only logged; no settings check follows.
	 */
	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		DebugMsg.d("devlog", "connection fail");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// ButterKnife binding.
		ButterKnife.bind(this);

		// Database Manager 설정.
		databaseManager = DatabaseManager.getSingleton(this);

		userGenderType = databaseManager.getUserGenderType();

		// The client, the callback and the request are made before buildGoogleApiClient, because
		// its connection leads to showSettingDialog, which reads locationRequest.
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

		initLocationCallback();
		createLocationRequest();

		buildGoogleApiClient();
		// Updates start here only when the placement setting is on and the permissions are
		// granted; otherwise onActivityResult can start them later.
		if (Utility.isPlacementInfoOn() && Utility.checkAllPermissionGranted()) {
			startLocationUpdates();
		}

		// Receiver 설정.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WowUApplication.ACTION_UPDATE);
		intentFilter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
		intentFilter.addAction(WowUApplication.ACTION_TAB_NEW);
		intentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(broadcastReceiver, intentFilter);

		// Register ID 설정.
		String regID = FirebaseInstanceId.getInstance().getToken();
		DebugMsg.d("devlog", "regID : " + regID);
		// TextUtils.isEmpty also covers a null token.
		if (!TextUtils.isEmpty(regID)) {
			registerPushId(regID);
		}
		// Tab설정.
		setupTabs();

		if (TextUtils.equals(getIntent().getStringExtra(INTENT_KEY_CALL_TYPE), "join")) {
			canShowNoticeBar = false;
			// A member who has just joined gets the app introduction, with skip and start.
			startActivity(new Intent(this, AppIntroduceActivity.class).putExtra(AppIntroduceActivity.INTENT_KEY_CALLTYPE, "main"));
		}
		// Needs the tabs built by setupTabs.
		setTabNoticeVisibility(
				TextUtils.equals(getIntent().getStringExtra(INTENT_KEY_NEWMATCHED_STATUS), "Y") ? View.VISIBLE :View.GONE, MAIN_MENU_PROGRESS,
				getString(R.string.matching_noti));

		mTabNotiLayout.setBackgroundColor(Color.parseColor("#e680c6f5"));
		mTutorialRightOverlay.setBackgroundResource(R.drawable.icon_menu_button_like_male_normal);
		loadEvent();

		// The push route runs before openPage, so a page name can still replace the page that a
		// push code chose.
		handleIntentCall();
		openPage(getIntent().getStringExtra(INTENT_KEY_PAGE));

		if (getIntent() != null) {
			// Want-to-do "N" opens the interest popup with nothing pre-checked.
			if (TextUtils.equals(getIntent().getStringExtra(INTENT_KEY_WANTTODO_STATUS), "N")) {
				showDatingInterestPopup(null);
				canShowNoticeBar = false;
			}
			if (TextUtils.equals(getIntent().getStringExtra(INTENT_KEY_EVENT), "Y")) {
				// The event popup receives every extra of this launch intent.
				Intent intent = new Intent(this, EventInputPopupActivity.class).putExtras(getIntent());
				startActivity(intent);
				canShowNoticeBar = false;
			}
			// The notice bar slides in only when no push, page, join, interest or event flow took
			// over; mHandler slides it up 3500 ms later.
			if (canShowNoticeBar && TextUtils.equals(getIntent().getStringExtra(INTENT_KEY_NOTICE_NEW_YN), "Y")) {
				mNoticeBarLayout.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_minus_start);
				mNoticeBarLayout.startAnimation(animation);
				mHandler.sendEmptyMessageDelayed(MESSAGE_NOTICE_SLIDE_UP, 3500);
			}

		}

		requestMyProfile(EVENT_CALL_TYPE_MAIN);

		loadAttendance();
	}

	@Override
	protected void onDestroy() {
		// Undoes the registrations made in onCreate: location updates, the receiver, the API
		// client and the pending slide-up message.
		super.onDestroy();
		if (fusedLocationClient != null) {
			fusedLocationClient.removeLocationUpdates(locationCallback);
		}
		unregisterReceiver(broadcastReceiver);
		if (googleApiClient.isConnected()) {
			googleApiClient.disconnect();
		}

		mHandler.removeMessages(MESSAGE_NOTICE_SLIDE_UP);
	}

	/**
	 * Chooses the action by the dialog's tag, which is set when the dialog is shown. Any tag not
	 * handled here only dismisses the dialog.
	 */
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position,
			ArrayList<String> items) {
		if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
			// An auth-error popup wipes the local chat-scroll table, the files and the
			// preferences, ends the app, then opens IntroActivity.
			databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

			try {
				FileUtils.deleteFileAll();
			} catch (IOException e) {
				e.printStackTrace();
			}
			databaseManager.clearPreferenceData();
			applicationFinish();
			Intent intent = new Intent(this, IntroActivity.class);
			startActivity(intent);
		} else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_DATING_INTEREST)) {
			if (btnType == dialog.BTN_TYPE_CANCEL) {
				// With fewer than 5 items the toast appears and the method returns without
				// dismissing, so the popup stays open; with 5 or more it only dismisses.
				if (items == null || items.size() < 5) {
					Utility.showToast(this, getString(R.string.wanttodo_select_info), Toast.LENGTH_SHORT);
					return;
				}
			} else if (btnType == dialog.BACK) {
				// Back also returns before dismiss, keeping the popup.
				return;
			} else if (btnType == dialog.BTN_TYPE_RIGHT && items != null) {
				String[][] dataArray = Utility.getWantToDoData();
				ArrayList<String> wantToDoData = new ArrayList<>();
				// Each item is a numeric row index into Utility.getWantToDoData(), and column 0 of
				// that row is sent. Example: items "2" and "7" send dataArray[2][0] and
				// dataArray[7][0].
				for (int i = 0; i < items.size(); i++) {
					wantToDoData.add(dataArray[Integer.parseInt(items.get(i))][0]);
				}

				UpdateProfileElement element = new UpdateProfileElement();
				element.setWantToDo(wantToDoData);
				requestUpdateProfile(element);
			}
		}
		dialog.dismiss();

	}

	/**
	 * Shared by the residence update and the want-to-do update; MainActivityAuthCallback handles
	 * the reply.
	 */
	public void requestUpdateProfile(UpdateProfileElement updateProfile) {
		RequestServerApi.getInstance().requestUpdateProfile(ServerApiConst.API_MEMBER_UPDATEPROFILE, updateProfile,
				new MainActivityAuthCallback(this));
	}

	public void setCloverInfo(String clover, String userGrade) {
		mClover = clover;
		mUserGrade = userGrade;
	}


	
	public void setMyStyleData(DiscoverMyStyleData.ResponseDiscoverMyStyle myStyleData) {
		this.myStyleData = myStyleData;
	}

	public void setMyStyleType(String myStyleType) {
		this.myStyleType = myStyleType;
	}

	public void setMyStyleUrl(String myStyleUrl) {
		this.myStyleUrl = myStyleUrl;
	}

	public void setMyStyleUri(Uri myStyleUri) {
		this.myStyleUri = myStyleUri;
	}

	public void setNewMemberData(DiscoverNewMemberData.ResponseDiscoverNewMember newMemberData) {
		this.newMemberData = newMemberData;
	}

	public void setSearchData(ArrayList<SearchMemberInfo> searchData) {
		this.searchData = searchData;
	}

	public void setVisitorsData(DiscoverVisitorsData.ResponseDiscoverSearch visitorsData) {
		this.visitorsData = visitorsData;
	}

	public void setTitleBackButtonVisible(int visible) {
	}

	/**
	 * The result comes back to onDialogBtnClick under the DIALOG_TYPE_DATING_INTEREST tag.
	 * Pre-checked items, if given, go in under "CHECKED_DATA"; null leaves nothing checked.
	 */
	public void showDatingInterestPopup(ArrayList<String> checkedData) {
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.VIEW_TYPE_GRID, getString(R.string.wanttodo_title),
				getString(R.string.wanttodo_select_info_2), "", -1, null, getString(R.string.ok));
		if (checkedData != null) {
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("CHECKED_DATA", checkedData);
			dialog.setSimpleData(bundle);
		}

		dialog.setBtnListener(this);
		dialog.show(getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_DATING_INTEREST);
	}

	public void showNoticeBarLayout() {

	}

	/**
	 * Needs googleApiClient to be connected, which is why onConnected calls it.
	 * setAlwaysShow(true) requests the settings dialog even without a "never" option, and
	 * MainLocationSettingsCallback handles the outcome.
	 */
	public void showSettingDialog() {
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(
				locationRequest);

		builder.setAlwaysShow(true);

		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(
				googleApiClient, builder.build());
		result.setResultCallback(new MainLocationSettingsCallback(this));
	}

	/**
	 * The tag routes the button press in onDialogBtnClick; for example,
	 * DIALOG_TYPE_AUTH_ERROR_POPUP leads to the data wipe and restart.
	 */
	public void showTextPopup(String tag, String title, String desc1, String desc2, String leftText, String rightText) {
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, desc1, desc2, -1, leftText, rightText);
		dialog.setBtnListener(this);
		dialog.show(getSupportFragmentManager(), tag);
	}

	public void showTutorialLayout() {
		mTutorialLayout.setVisibility(View.VISIBLE);
		// The first finger animation plays 1500 ms after the overlay appears.
		mHandler.sendEmptyMessageDelayed(MESSAGE_TUTORIAL_ANIMATION_FINGER_1, 1500);
	}

	/**
	 * Pops every back-stack entry first, so at most one page entry is on the stack, and then
	 * replaces the frame's content.
	 */
	public void stackFragment(Fragment fragment) {
		getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.main_frag_layout, fragment);
		fragmentTransaction.addToBackStack(null);
		// Allows a commit even after state is saved, such as when a push or broadcast arrives in
		// the background; such a change may be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Does nothing for the index already shown. Otherwise it builds the page for the index, moves
	 * the pending values into its arguments and clears them, then stacks it and reloads
	 * attendance. An index with no case still becomes currentMenuIndex but builds nothing.
	 */
	public void switchMenuPage(int index, boolean isFirstFrag) {
		Log.d("devlog", "switchMenuPage index : " + index);
		if (currentMenuIndex == index) {
			return;
		}
		currentMenuIndex = index;

		Fragment fragment = null;

		switch (index) {
		case MAIN_MENU_RECOMMEND:
			fragment = new RecommendFragment();
			if (!TextUtils.isEmpty(pendingScroll)) {
				Bundle bundle = new Bundle();
				bundle.putString(RecommendFragment.INTENT_KEY_SCROLL, pendingScroll);
				fragment.setArguments(bundle);
				pendingScroll = "";
			}
			// Viewing the tab that holds the notice arrow hides the strip.
			if (notiArrowTabIndex == MAIN_MENU_RECOMMEND) {
				setTabNoticeVisibility(View.GONE, MAIN_MENU_RECOMMEND, "");
			}
			break;
		case MAIN_MENU_RELATION:
			fragment = new RelationFragment();
			break;
		case MAIN_MENU_LIKE:
			fragment = new LikeHistoryFragment();
			// Example: pendingMenu MENU_RECEIVE with index 2 gives the like page a "menu"
			// argument, then pendingMenu returns to -1.
			if (pendingMenu != -1) {
				Bundle bundle = new Bundle();
				bundle.putInt(INTENT_KEY_MENU, pendingMenu);
				fragment.setArguments(bundle);
				pendingMenu = -1;
			}
			break;
		case MAIN_MENU_PROGRESS:
			fragment = new ProgressFragment();
			// Both strings are put in even when only one of them is set, so the page may receive
			// an empty value.
			if (!TextUtils.isEmpty(pendingExpandGroup) || !TextUtils.isEmpty(pendingNoticeNewYn)) {
				Bundle bundle = new Bundle();
				bundle.putString(INTENT_KEY_EXPAND_GROUP, pendingExpandGroup);
				bundle.putString(INTENT_KEY_NOTICE_NEW_YN, pendingNoticeNewYn);
				fragment.setArguments(bundle);
				pendingExpandGroup = "";
				pendingNoticeNewYn = "";
			}
			if (notiArrowTabIndex == MAIN_MENU_PROGRESS) {
				setTabNoticeVisibility(View.GONE, MAIN_MENU_PROGRESS, "");
			}
			break;
		case MAIN_MENU_MY:
			fragment = new MyFragment();
			break;
		case MAIN_MENU_CHARM:
			fragment = new AttractiveFragment();
			if (pendingMenu != -1) {
				Bundle bundle = new Bundle();
				bundle.putInt(INTENT_KEY_MENU, pendingMenu);
				fragment.setArguments(bundle);
				pendingMenu = -1;
			}
			break;

		}
		if (fragment != null) {
			stackFragment(fragment);
			// Attendance is requested again each time a page is built.
			loadAttendance();

		}
	}
}
