/*
 * Shows another member's dating profile and lets the viewer act on it. onCreate reads the call
 * type, user sequence and preview photo from the intent, sizes the photo views to the screen width
 * and requests the profile; populateProfile then fills photos, keywords, status banner and bottom
 * buttons from userProfile, which the later handlers read. Taps on the wow, dislike and
 * received-flower controls send match updates through sendMatchUpdate, the flower button opens
 * SendFlowerMessageActivity for a result, and dialog answers return through onDialogBtnClick by
 * tag. Whenever a location is sent, the CHAT and PROGRESS call types are sent as an empty string.
 */
package com.landetro.wowu.ui.activity;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetUserProfileData;
import com.landetro.wowu.network.element.BlockAddElement;
import com.landetro.wowu.network.element.GetUserProfileElement;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.ui.adapter.YourStyleListAdapter;
import com.landetro.wowu.ui.chat.ChatListParcelable;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.CustomKeywordFixedGridLayout;
import com.landetro.wowu.ui.custom.likebutton.LikeButton;
import com.landetro.wowu.ui.custom.likebutton.OnAnimationEndListener;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.TimeUtility;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// 데이트 프로필 자세히 보기
public class DatingDetailActivity extends BaseActivity implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener, OnAnimationEndListener {
    /**
     * Key under which the caller passes the call type; onCreate reads it with the same literal.
     * The values below are compared against callType to decide the dislike button, the location
     * sent with requests and the list refreshed after a flower is sent.
     */
    public static final String INTENT_KEY_CALL_TYPE = "callType";
    public static final String INTENT_VALUE_CALL_TYPE_YOURSTYLE = "URST";
    public static final String INTENT_VALUE_CALL_TYPE_RECOMMEND = "RECOMMEND";
    public static final String INTENT_VALUE_CALL_TYPE_TODAY = "TODAY";
    public static final String INTENT_VALUE_CALL_TYPE_LIKE = "LIKE";
    public static final String INTENT_VALUE_CALL_TYPE_VISITORS = "VISITORS";
    public static final String INTENT_VALUE_CALL_TYPE_CHATTING = "CHAT";
    public static final String INTENT_VALUE_CALL_TYPE_CHARM = "CHARM";
    public static final String INTENT_VALUE_CALL_TYPE_PAST = "PAST";
    public static final String INTENT_VALUE_CALL_TYPE_MYSTYLE = "MYST";
    public static final String INTENT_VALUE_CALL_TYPE_INTEREST = "INTEREST";
    public static final String INTENT_VALUE_CALL_TYPE_SEARCH = "SEARCH";
    public static final String INTENT_VALUE_CALL_TYPE_NEW = "NEW";
    public static final String INTENT_VALUE_CALL_TYPE_RECEIVE_GOOD = "RECEIVE_GOOD";
    public static final String INTENT_VALUE_CALL_TYPE_SEND_GOOD = "SEND_GOOD";
    public static final String INTENT_VALUE_CALL_TYPE_PROGRESS = "PROGRESS";
    /**
     * Initial value of callType. onCreate overwrites it with getStringExtra, which returns null
     * when the extra is missing, and every comparison goes through TextUtils.equals, so a null
     * simply matches no type.
     */
    public static final String INTENT_VALUE_CALL_TYPE_ETC = "";
    /**
     * Extra keys for the target user sequence and a preview photo URL; onCreate reads both with
     * these same literals, defaulting userSeq to -1.
     */
    public static final String INTENT_KEY_USER_SEQ = "userSeq";
    public static final String INTENT_KEY_USER_PHOTOURL = "photoUrl";
    /**
     * Match status codes from the profile. N and C are handled alike and lead only to the chat
     * button, X hides every action and the status banner, and any other value, D included, goes
     * through the sent and received flags in updateActionButtons.
     */
    public final String MATCHSTATUS_N = "N";
    public final String MATCHSTATUS_C = "C";
    public final String MATCHSTATUS_X = "X";
    public final String MATCHSTATUS_D = "D";
    /**
     * Level strings matching the "1" to "5" values that updateSendableFlowerBackground and
     * updateStatusBanner turn into drawable indexes 0 to 4.
     */
    public final String MENU_FLOWER_LV_1 = "1";
    public final String MENU_FLOWER_LV_2 = "2";
    public final String MENU_FLOWER_LV_3 = "3";
    public final String MENU_FLOWER_LV_4 = "4";
    public final String MENU_FLOWER_LV_5 = "5";
    /**
     * Request code shared by the send and receive flower screens; onActivityResult checks it
     * before acting on the result.
     */
    public final int REQUEST_CODE_FLOWER_MESSAGE = 0;
    /**
     * Handler message id posted with a 3000 ms delay when a your-style item is selected and
     * removed on every your-style tap. It shares the value 0 with the request code above, but the
     * two never meet, since one is a message what and the other an activity request code.
     */
    public final int MSG_CLOVER_CHARGE = 0;
    /**
     * Decides whether the dislike button and chat button may show, the location sent with
     * requests, and which list is refreshed after a flower is sent; onClick switches it to URST
     * after a your-style jump.
     */
    String callType = INTENT_VALUE_CALL_TYPE_ETC;
    /**
     * Sequence of the profile on screen; -1 until onCreate reads the intent, and replaced in
     * onClick when the viewer jumps to a your-style profile.
     */
    int userSeq = -1;
    /**
     * Placeholder for profile photos, chosen in onCreate from the viewer's gender: a woman viewer
     * gets the male silhouette, anyone else the female one.
     */
    int defaultPhotoResId = -1;
    /**
     * Preview photo from the intent, shown before the profile arrives; onClick swaps in the tapped
     * your-style photo.
     */
    String photoUrl = "";
    RequestManager glideManager;
    /**
     * Holds the server response and is null until one is stored. Most methods read
     * userProfile.body without checking, so they may only run after a profile has arrived; onClick
     * and the main image tap check for null first.
     */
    GetUserProfileData userProfile;
    /**
     * Built in onCreate with this activity as its click listener, so taps on its items arrive in
     * onClick; it is attached to the RecyclerView only in populateProfile once a style list
     * exists.
     */
    YourStyleListAdapter adapter;
    @BindView(R.id.activity_dating_detail_parent_layout)
    RelativeLayout mParentLayout;
    @BindView(R.id.activity_dating_detail_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.activity_dating_detail_bottom_gradation)
    ImageView mBottomGradationLayout;
    @BindView(R.id.activity_dating_detail_main_image)
    ImageView mMainImageView;
    @BindView(R.id.activity_dating_detail_exit_button)
    ImageView mExitButton;
    @BindView(R.id.activity_dating_detail_image)
    ImageView mImageInfo;
    @BindView(R.id.activity_dating_detail_image_1)
    ImageView mImageInfo_1;
    @BindView(R.id.activity_dating_detail_image_1_layout)
    LinearLayout mImageInfo_1_layout;
    @BindView(R.id.activity_dating_detail_image_2)
    ImageView mImageInfo_2;
    @BindView(R.id.activity_dating_detail_image_2_layout)
    LinearLayout mImageInfo_2_layout;
    @BindView(R.id.activity_dating_detail_image_extra_layout)
    LinearLayout mImageExtraInfoLayout;
    @BindView(R.id.activity_dating_detail_name)
    TextView mNickname;
    @BindView(R.id.activity_dating_detail_age)
    TextView mAge;
    @BindView(R.id.activity_dating_detail_location)
    TextView mLocationInfo;
    @BindView(R.id.activity_dating_detail_greeting_text)
    TextView mGreetingText;
    @BindView(R.id.activity_dating_detail_day_layout)
    LinearLayout mDayInfoLayout;
    @BindView(R.id.activity_dating_detail_day)
    TextView mDayInfoText;
    @BindView(R.id.activity_dating_detail_job_layout)
    LinearLayout mJobInfoLayout;
    @BindView(R.id.activity_dating_detail_job)
    TextView mJobInfo;
    @BindView(R.id.activity_dating_detail_univ)
    TextView mUnivInfo;
    @BindView(R.id.activity_dating_detail_info_tag_layout)
    CustomKeywordFixedGridLayout mInfoKeywordLayout;
    @BindView(R.id.activity_dating_detail_interest_gridview)
    CustomKeywordFixedGridLayout mInterestLayout;

    @BindView(R.id.activity_dating_detail_ideal_type_layout)
    LinearLayout mIdealTypeLayout;
    @BindView(R.id.activity_dating_detail_ideal_type_text)
    TextView mIdealTypeTextView;

    @BindView(R.id.activity_dating_detail_ideal_date_layout)
    LinearLayout mIdealDateLayout;
    @BindView(R.id.activity_dating_detail_ideal_date_gridview)
    CustomKeywordFixedGridLayout mIdealDateGridLayout;

    @BindView(R.id.activity_dating_detail_your_style_layout)
    LinearLayout mYourStyleLayout;
    @BindView(R.id.activity_dating_detail_your_style_image)
    ImageView mYourStyleImageView;
    @BindView(R.id.activity_dating_detail_your_style_sub_text)
    TextView mYourStyleSubText;
    @BindView(R.id.activity_dating_detail_your_style_recyclerview)
    RecyclerView mYourStyleRecyclerView;
    @BindView(R.id.activity_dating_detail_report_button)
    TextView mReportButton;

    @BindView(R.id.activity_dating_detail_status_line_layout)
    RelativeLayout mStatusLineLayout;
    @BindView(R.id.activity_dating_detail_status_text)
    TextView mStatusText;
    @BindView(R.id.activity_dating_detail_status_flower)
    ImageView mBigFlower;
    @BindView(R.id.activity_dating_detail_status_flower_image)
    ImageView mStatusFlowerImage;
    @BindView(R.id.activity_dating_detail_flower_tutorial_layout)
    LinearLayout mFlowerMessageTutorial;
    @BindView(R.id.activity_dating_detail_status_wow_layout)
    RelativeLayout mBigWowLayout;
    @BindView(R.id.activity_dating_detail_status_wow)
    ImageView mBigWow;
    @BindView(R.id.activity_dating_detail_bottom_button_layout)
    LinearLayout mBottomButtonLayout;
    @BindView(R.id.activity_dating_detail_flower)
    ImageView mFlowerButton;
    @BindView(R.id.activity_dating_detail_wow)
    LinearLayout mWowButton;
    @BindView(R.id.activity_dating_detail_wow_clover)
    ImageView mWowCloverImage;
    @BindView(R.id.activity_dating_detail_wow_text)
    TextView mWowCloverText;
    @BindView(R.id.activity_dating_detail_chatting)
    ImageView mChattingButton;
    @BindView(R.id.activity_dating_detail_dislike)
    ImageView mDisLikeButton;
    private GridLayoutManager gridLayoutManager;
    private DatabaseManager databaseManager;
    /**
     * Viewer's own gender type from the database; it picks placeholders, hides the flower button
     * for women and chooses between ITSU and WOWU.
     */
    private String gender = "";
    /**
     * Chip background for every keyword view in the interest, ideal-date and info grids, fixed in
     * onCreate.
     */
    private int backgroundResId;
    /**
     * Set when onClick switches to a your-style profile; populateProfile hides the scroll view,
     * schedules the reset runnable and clears the flag once that profile is shown.
     */
    boolean scrollPending = false;
    private Vibrator vibrator;
    /**
     * Registered in onCreate for the push-message and view-refresh actions and unregistered in
     * onDestroy, so the two calls must stay paired.
     */
    private BroadcastReceiver refreshReceiver = new DatingDetailReceiver(this);
    /**
     * Tracks whether the bottom bar is shown; applyButtonLayout clears it and updateActionButtons
     * sets or reads it while deciding the bar.
     */
    private boolean bottomButtonVisible = true;
    /**
     * Receives MSG_CLOVER_CHARGE and runs the initial image runnable posted from onCreate.
     */
    private Handler mHandler = new DatingDetailHandler(this);

    /**
     * Buckets the gap between two yyyyMMddHHmmss timestamps into one of six labels, using days
     * when the gap is over one day and hours otherwise. Example: 2 hours is 7200 s, 0.08 days,
     * then 2 hours, so time_3_hour; 2 days is 172800 s, so time_1_week. Exactly 86400 s is 1 day,
     * which falls to hours and gives time_24_hour. A parse failure returns an empty string, and a
     * negative gap lands on time_1_hour.
     */
    private String getTimeAgoText(String currTime, String pastTime) {
        String pattern = "yyyyMMddHHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        long diff = 0;
        Date currDate;
        Date pastDate;
        try {
            currDate = sdf.parse(currTime);
            pastDate = sdf.parse(pastTime);
            // Difference in whole seconds; the integer division drops the milliseconds.
            diff = (currDate.getTime() - pastDate.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Double timeVal = (double) diff;
        double val = timeVal / 86400;
        if (val <= 1) { // 일일 이하의 경우
            val = timeVal / 3600;
            if (val <= 1) {
                return getString(R.string.time_1_hour);
            } else if (val <= 3) {
                return getString(R.string.time_3_hour);
            } else {
                return getString(R.string.time_24_hour);
            }
        } else {
            if (val <= 7) {
                return getString(R.string.time_1_week);
            } else if (val <= 14) {
                return getString(R.string.time_2_week);
            } else {
                return getString(R.string.time_1_month);
            }
        }
    }

    /**
     * Rows are [code, label]. Returns the label of the first row whose code equals value, or an
     * empty string when none does; callers treat that empty string as an attribute that is not set
     * and skip it.
     */
    private String lookupLabel(String[][] table, String value) {
        String result;
        for (int i = 0; i < table.length; i++) {
            result = table[i][0];
            if (TextUtils.equals(value, result)) {
                return table[i][1];
            }
        }
        return "";
    }

    /**
     * Turns the profile's wantToDo codes into labels in profile order, taking the first matching
     * row per code. A code with no row adds nothing, so the result can be shorter than wantToDo,
     * and a null list yields an empty result.
     */
    private ArrayList<String> getWantToDoLabels() {
        String[][] data = Utility.getWantToDoData();
        ArrayList<String> result = new ArrayList();
        String wantToDoSeq;
        String wantToDoText;
        if (userProfile.body.wantToDo != null) {
            for (int i = 0; i < userProfile.body.wantToDo.size(); ++i) {
                for (int ii = 0; ii < data.length; ++ii) {
                    wantToDoSeq = userProfile.body.wantToDo.get(i);
                    wantToDoText = data[ii][0];
                    if (TextUtils.equals(wantToDoSeq, wantToDoText)) {
                        result.add(data[ii][1]);
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Asks the server for a profile; the response is handed to a DatingDetailProfileCallback built
     * on this activity. onCreate and onActivityResult pass -1 as otherUserSeq so setUserSeq is
     * skipped; onClick passes the tapped style's seq first and the profile currently shown as
     * otherUserSeq.
     */
    void requestUserProfile(int userSeq, int otherUserSeq) {
        String call = callType;
        // CHAT and PROGRESS are sent with an empty location, the same mapping used before every
        // match update and flower screen.
        if (TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHATTING) || TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
            call = "";
        }

        GetUserProfileElement element = new GetUserProfileElement(userSeq, call);
        if (otherUserSeq != -1) {
            element.setUserSeq(otherUserSeq);
        }
        RequestServerApi.getInstance().requestMemberDetail(ServerApiConst.API_MEMBER_GETUSERPROFILE, element, new DatingDetailProfileCallback(this));
    }

    /**
     * Replaces any transition on the container with a fresh one, so child visibility changes
     * animate over the given milliseconds; used with 500 ms on the bottom bar and 1000 ms on the
     * big wow layout.
     */
    private void enableLayoutTransition(ViewGroup container, long duration) {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(duration);
        container.setLayoutTransition(transition);
    }

    /**
     * The element is also given to MatchUpdateCallback, so the response handling can see which
     * status was sent.
     */
    private void sendMatchUpdate(MatchUpdateElement sendElement) {
        RequestServerApi.getInstance().requestMatchUpdate(ServerApiConst.API_MATCH_UPDATE, sendElement,
                new MatchUpdateCallback(this, sendElement));
    }

    /**
     * Same mapping as getWantToDoLabels for interests, but without the null check, so interests
     * must be non-null when this runs. Example: codes "A" and "B" where only "B" has a row give
     * one label.
     */
    private ArrayList<String> getInterestLabels() {
        String[][] data = Utility.getInterestData();
        ArrayList<String> result = new ArrayList();

        for (int i = 0; i < userProfile.body.interests.size(); i++) {
            for (int ii = 0; ii < data.length; ii++) {
                String lastSeq = userProfile.body.interests.get(i);
                String lastText = data[ii][0];
                if (TextUtils.equals(lastSeq, lastText)) {
                    result.add(data[ii][1]);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Setup order matters: views are bound before any is touched, gender is read before the
     * placeholder and adapter are chosen, and the profile request goes out last, behind a progress
     * dialog.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_detail);
        // Binding has to follow setContentView, since ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        intentFilter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
        registerReceiver(this.refreshReceiver, intentFilter);
        this.glideManager = Glide.with(this);
        this.databaseManager = DatabaseManager.getSingleton(this);
        this.gender = this.databaseManager.getUserGenderType();
        this.vibrator = (Vibrator) this.getSystemService("vibrator");
        // drawableID only records whether the viewer is a woman; a woman viewer gets the male
        // silhouette as placeholder.
        byte drawableID = 0;
        if (TextUtils.equals(this.gender, WowUApplication.GENDER_WOMAN)) {
            drawableID = 1;
        }

        if (drawableID != 0) {
            this.defaultPhotoResId = R.drawable.icon_silhouette_male_big;
        } else {
            this.defaultPhotoResId = R.drawable.icon_silhouette_female_big;
        }

        // Names the main image and bottom gradation for a shared-element transition;
        // setTransitionName exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            this.mMainImageView.setTransitionName("image");
            this.mBottomGradationLayout.setTransitionName("bottom");
        }

        Intent intent = this.getIntent();
        if (intent != null) {
            // These overwrite the field defaults; a missing callType or photoUrl extra becomes
            // null.
            this.callType = intent.getStringExtra("callType");
            this.userSeq = intent.getIntExtra("userSeq", -1);
            this.photoUrl = intent.getStringExtra("photoUrl");
        }

        // The three info photos are made square at the screen width, and the main image 5/4 as
        // tall as it is wide: on a 1080 px wide screen that is 1080 px and 1350 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mImageInfo.getLayoutParams();
        layoutParams.height = displayMetrics.widthPixels;
        this.mImageInfo.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) this.mImageInfo_1.getLayoutParams();
        layoutParams1.height = displayMetrics.widthPixels;
        this.mImageInfo_1.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.mImageInfo_2.getLayoutParams();
        layoutParams2.height = displayMetrics.widthPixels;
        this.mImageInfo_2.setLayoutParams(layoutParams2);
        int mainImageHeight = displayMetrics.widthPixels * 5 / 4;
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.mMainImageView.getLayoutParams();
        layoutParams3.height = mainImageHeight;
        this.mMainImageView.setLayoutParams(layoutParams3);
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) this.mExitButton.getLayoutParams();
        // Places the exit button y70 above the main image's bottom edge, following the height just
        // computed; with 1350 px and y70 resolving to 70 px the top margin is 1280 px.
        layoutParams4.topMargin = mainImageHeight - this.getResources().getDimensionPixelOffset(R.dimen.y70);
        this.mExitButton.setLayoutParams(layoutParams4);
        // The preview photo is only loaded when the caller supplied one, so something can show
        // before the profile request returns.
        if (!TextUtils.isEmpty(this.photoUrl)) {
            this.mHandler.post(new DatingDetailImageRunnable(this));
        }

        // The big wow stays hidden until showBigWowAnimation.
        this.mBigWow.setVisibility(View.GONE);
        this.backgroundResId = R.drawable.solid_e7f5ff_corners_100;
        this.mBigWow.setBackgroundResource(R.drawable.image_wow_popup);
        this.mYourStyleRecyclerView.setHasFixedSize(true);
        // Your-style items are laid out three per row.
        this.gridLayoutManager = new GridLayoutManager(this, 3);
        this.mYourStyleRecyclerView.setLayoutManager(this.gridLayoutManager);
        this.adapter = new YourStyleListAdapter(this, this, this.gender);
        // Starts with the bottom bar hidden and the buttons enabled; updateActionButtons decides
        // what shows once the profile is in.
        this.applyButtonLayout();
        this.enableLayoutTransition(this.mBigWowLayout, 1000L);
        // This activity is passed as the cancel listener, and its onCancel does nothing.
        ProgressDialogUtility.showProgressDialog(this, this, "");
        this.requestUserProfile(this.userSeq, -1);
    }

    /**
     * Releases what onCreate acquired: the receiver registration and any vibration still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.refreshReceiver);
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Leaves with the slide_down exit animation, the same one used by the exit button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(-1, R.anim.slide_down);
    }

    public void onAnimationEnd(LikeButton likeButton) {
    }

    /**
     * Routes every CustomDialog answer by its tag, and the dialog is always dismissed at the end.
     * Tag "select_list" with btnType 99 carries the chosen position.
     */
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        Intent intent;
        // An auth error wipes local state: the chat scroll table, stored files and preferences,
        // then closes the app and starts IntroActivity. A failed file delete is only logged, so
        // the preferences are cleared anyway.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            this.databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }

            this.databaseManager.clearPreferenceData();
            this.applicationFinish();
            intent = new Intent(this, IntroActivity.class);
            this.startActivity(intent);
        } else if (TextUtils.equals(dialog.getTag(), "selfie")) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                intent = new Intent(this, PhotoInputActivity.class);
                this.startActivity(intent);
            }
        } else if (!TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST)) {
            // Blocking happens only on the right button of the confirmation shown by
            // showBlockingPopup.
            if (TextUtils.equals(dialog.getTag(), "blocking")) {
                if (btnType == dialog.BTN_TYPE_RIGHT) {
                    this.blockUser();
                }
            } else if (TextUtils.equals(dialog.getTag(), "flower_dislike")) {
                // Shown instead of an immediate dislike while a received flower is still unread.
                // The left button sends DISLIKE and disables the dislike button; the right one
                // opens the received flower, sends READ and sets readYn to "Y" locally, so the
                // next dislike tap goes straight through.
                if (btnType == dialog.BTN_TYPE_LEFT) {
                    this.mDisLikeButton.setEnabled(false);
                    MatchUpdateElement dislikeElement = new MatchUpdateElement();
                    dislikeElement.setUserSeq(this.userSeq);
                    dislikeElement.setDateStatus("DISLIKE");
                    String location = callType;
                    if (TextUtils.equals(callType, INTENT_VALUE_CALL_TYPE_CHATTING) || TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
                        location = "";
                    }
                    dislikeElement.setLocation(location);
                    this.sendMatchUpdate(dislikeElement);
                } else if (btnType == dialog.BTN_TYPE_RIGHT) {
                    showFlowerReceivePopup();
                    MatchUpdateElement readElement = new MatchUpdateElement();
                    readElement.setUserSeq(this.userSeq);
                    readElement.setDateStatus("READ");
                    String location = callType;
                    if (TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHATTING) || TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
                        location = "";
                    }
                    readElement.setLocation(location);
                    this.sendMatchUpdate(readElement);
                    this.userProfile.body.readYn = "Y";
                }
            }
        } else if (btnType == dialog.ITEM_CLICK) {
            // Positions follow the list built in onViewClick: 0 is report and opens ReportActivity
            // with the user's first photo as thumbnail, any other position opens the blocking
            // confirmation.
            if (position != 0) {
                this.showBlockingPopup();
            } else {
                intent = new Intent(this, ReportActivity.class);
                intent.putExtra("contentId", this.userSeq);
                intent.putExtra("nickname", this.userProfile.body.nickname);
                intent.putExtra("thumbnailUrl", this.userProfile.body.photos.get(0));
                this.startActivity(intent);
            }
        }

        dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onCancel(DialogInterface dialogInterface) {
    }

    /**
     * Handles taps on your-style items, whose tag holds the item position as text. A viewable item
     * ("Y") turns this screen into that user's profile; otherwise the first tap selects the item
     * and arms a 3000 ms message, and a tap on the already selected item asks for the point
     * information.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.your_style_list_item_layout) {
            Object tag = view.getTag();
            if (tag != null) {
                int position = Integer.parseInt(tag.toString());
                // Any pending message from an earlier selection is dropped before the tap is
                // handled.
                this.mHandler.removeMessages(MSG_CLOVER_CHARGE);
                if (this.userProfile != null) {
                    if (TextUtils.equals(this.userProfile.body.yourStyleList.get(position).yourStyleViewYn, "Y")) {
                        // The jump is recorded as a your-style visit, the buttons are reset and
                        // the scroll view is flagged so populateProfile resets it for the new
                        // profile.
                        this.callType = DatingDetailActivity.INTENT_VALUE_CALL_TYPE_YOURSTYLE;
                        this.photoUrl = this.userProfile.body.yourStyleList.get(position).photoUrl;
                        this.scrollPending = true;
                        this.applyButtonLayout();
                        if (!TextUtils.isEmpty(this.photoUrl)) {
                            GlideUtils.displayImageFromUrl(this.glideManager, this.photoUrl, this.mMainImageView, this.mMainImageView.getMeasuredWidth(), this.mMainImageView.getMeasuredHeight(), -1, -1, null, 0);
                        }

                        ProgressDialogUtility.showProgressDialog(this, this, "");
                        // Order matters: this call reads this.userSeq as the previous user before
                        // the next line overwrites it with the tapped user.
                        this.requestUserProfile(this.userProfile.body.yourStyleList.get(position).userSeq, this.userSeq);
                        this.userSeq = this.userProfile.body.yourStyleList.get(position).userSeq;
                        // Selection is cleared because the list belongs to the profile being left.
                        this.adapter.setSelectedPosition(-1);
                    } else if (this.adapter.getSelectedPosition() == position) {
                        this.requestPointInfo();
                    } else {
                        // Marks the item, redraws the list and posts MSG_CLOVER_CHARGE to mHandler
                        // after 3000 ms.
                        this.adapter.setSelectedPosition(position);
                        this.adapter.notifyDataSetChanged();
                        this.mHandler.sendEmptyMessageDelayed(MSG_CLOVER_CHARGE, 3000L);
                    }
                }
            }
        }
    }

    /**
     * Broadcasts a point update under ACTION_UPDATE with the given point and user grade as extras.
     */
    final void sendUserGradeBroadcast(String point, String userGrade) {
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", point);
        intent.putExtra("userGrade", userGrade);
        this.sendBroadcast(intent);
    }

    /**
     * Requests the viewer's point information; the answer goes to PointCheckCallback.
     */
    private void requestPointInfo() {
        RequestServerApi.getInstance().requestPoint(ServerApiConst.API_MEMBER_POINT, new PointCheckCallback(this));
    }

    /**
     * Resets the bottom buttons to their pre-profile state: bar hidden, chat hidden, and every
     * action button enabled again after earlier taps disabled it. The dislike button shows only
     * for the LIKE call type, and then the flower button grows from y200 to y225. The flower
     * button is hidden for women.
     */
    final void applyButtonLayout() {
        this.bottomButtonVisible = false;
        this.mBottomButtonLayout.setVisibility(View.GONE);
        this.mChattingButton.setVisibility(View.GONE);
        this.mFlowerButton.setEnabled(true);
        this.mWowButton.setEnabled(true);
        this.mChattingButton.setEnabled(true);
        int buttonSize;
        if (TextUtils.equals(this.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_LIKE)) {
            this.mDisLikeButton.setVisibility(View.VISIBLE);
            buttonSize = this.getResources().getDimensionPixelOffset(R.dimen.y225);
        } else {
            this.mDisLikeButton.setVisibility(View.GONE);
            buttonSize = this.getResources().getDimensionPixelOffset(R.dimen.y200);
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.mFlowerButton.getLayoutParams();
        params.width = buttonSize;
        params.height = buttonSize;
        this.mFlowerButton.setLayoutParams(params);
        this.mWowButton.setBackgroundResource(R.drawable.icon_menu_button_like_male_selector);
        if (TextUtils.equals(this.gender, WowUApplication.GENDER_WOMAN)) {
            this.mFlowerButton.setVisibility(View.GONE);
        } else {
            this.mFlowerButton.setVisibility(View.VISIBLE);
        }

        // A new 500 ms transition is installed each time, so later visibility changes on the bar
        // animate.
        this.enableLayoutTransition(this.mBottomButtonLayout, 500L);
    }

    /**
     * Adds the current user to the block list; the response goes to DatingDetailRefreshCallback.
     */
    private void blockUser() {
        BlockAddElement blockElement = new BlockAddElement(this.userSeq);
        RequestServerApi.getInstance().requestBlockAdd(ServerApiConst.API_BLOCK_ADD, blockElement,
                new DatingDetailRefreshCallback(this));
    }

    /**
     * Shows the flower level the viewer can send. The switch on hashCode followed by equals maps
     * "1" to "5" to indexes 0 to 4: "3" has hashCode 51, passes equals("3"), gives index 2 and the
     * lv3 drawable. A null level or any other string leaves the background unchanged.
     */
    private void updateSendableFlowerBackground() {
        String level = this.userProfile.body.sendableItemLevel;
        if (level != null) {
            byte levelIndex = -1;
            switch (level.hashCode()) {
                case 49:
                    if (level.equals("1")) {
                        levelIndex = 0;
                    }
                    break;
                case 50:
                    if (level.equals("2")) {
                        levelIndex = 1;
                    }
                    break;
                case 51:
                    if (level.equals("3")) {
                        levelIndex = 2;
                    }
                    break;
                case 52:
                    if (level.equals("4")) {
                        levelIndex = 3;
                    }
                    break;
                case 53:
                    if (level.equals("5")) {
                        levelIndex = 4;
                    }
            }

            switch (levelIndex) {
                case 0:
                    this.mBigFlower.setBackgroundResource(R.drawable.icon_recommend_flower_lv1);
                    break;
                case 1:
                    this.mBigFlower.setBackgroundResource(R.drawable.icon_recommend_flower_lv2);
                    break;
                case 2:
                    this.mBigFlower.setBackgroundResource(R.drawable.icon_recommend_flower_lv3);
                    break;
                case 3:
                    this.mBigFlower.setBackgroundResource(R.drawable.icon_recommend_flower_lv4);
                    break;
                case 4:
                    this.mBigFlower.setBackgroundResource(R.drawable.icon_recommend_flower_lv5);
            }
        }
    }

    /**
     * Rebuilds the ideal-date chips from scratch, so a reloaded profile does not add to the old
     * ones, and hides the whole section when there are no labels. A chip gets its check image when
     * its code is in commonIdealDateList. Label i is paired with wantToDo.get(i), which lines up
     * as long as every code has a row in the table.
     */
    private void fillIdealDateKeywords() {
        this.mIdealDateGridLayout.removeAllViews();
        ArrayList<String> wantToDoLabels = this.getWantToDoLabels();
        if (wantToDoLabels != null && wantToDoLabels.size() > 0) {
            this.mIdealDateLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < wantToDoLabels.size(); ++i) {
                View keywordView = this.getLayoutInflater().inflate(R.layout.keyword_interest_text_layout, null);
                ((LinearLayout) keywordView.findViewById(R.id.keyword_interest_text_view_layout)).setBackgroundResource(this.backgroundResId);
                ((TextView) keywordView.findViewById(R.id.keyword_interest_text_view)).setText(wantToDoLabels.get(i));
                if (this.userProfile.body.commonIdealDateList != null && this.userProfile.body.commonIdealDateList.size() > 0) {
                    for (int ii = 0; ii < this.userProfile.body.commonIdealDateList.size(); ++ii) {
                        // Compares the raw code, not the label, against the common list.
                        if (TextUtils.equals(this.userProfile.body.commonIdealDateList.get(ii), this.userProfile.body.wantToDo.get(i))) {
                            keywordView.findViewById(R.id.keyword_interest_check_image).setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }

                this.mIdealDateGridLayout.addView(keywordView);
            }
        } else {
            this.mIdealDateLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the interest chips the same way. Example: interests "A" and "B" with
     * commonInterestList holding "B" give two chips, and only the second shows the check image.
     * The section stays visible even with no chips.
     */
    private void fillInterestKeywords() {
        this.mInterestLayout.removeAllViews();
        ArrayList<String> interestLabels = this.getInterestLabels();

        for (int i = 0; i < interestLabels.size(); ++i) {
            View keywordView = this.getLayoutInflater().inflate(R.layout.keyword_interest_text_layout, null);
            ((LinearLayout) keywordView.findViewById(R.id.keyword_interest_text_view_layout)).setBackgroundResource(this.backgroundResId);
            ((TextView) keywordView.findViewById(R.id.keyword_interest_text_view)).setText(interestLabels.get(i));

            if (this.userProfile.body.commonInterestList != null && this.userProfile.body.commonInterestList.size() > 0) {
                for (int ii = 0; ii < this.userProfile.body.commonInterestList.size(); ++ii) {
                    if (TextUtils.equals(this.userProfile.body.commonInterestList.get(ii), this.userProfile.body.interests.get(i))) {
                        keywordView.findViewById(R.id.keyword_interest_check_image).setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            this.mInterestLayout.addView(keywordView);
        }
    }

    /**
     * Decides which action buttons and whether the bottom bar show. N or C: only chat, and only
     * when not opened with the chat call type. X: nothing. Any other status: if the viewer has
     * sent no item, itsu or dislike, the bar shows; once any of them was sent, all three actions
     * hide and the bar ends hidden.
     */
    private void updateActionButtons() {
        if (!TextUtils.equals(this.userProfile.body.matchStatus, MATCHSTATUS_N) && !TextUtils.equals(this.userProfile.body.matchStatus, MATCHSTATUS_C)) {
            if (TextUtils.equals(this.userProfile.body.matchStatus, MATCHSTATUS_X)) {
                this.mDisLikeButton.setVisibility(View.GONE);
                this.mFlowerButton.setVisibility(View.GONE);
                this.mWowButton.setVisibility(View.GONE);
                this.mChattingButton.setVisibility(View.GONE);
                this.mChattingButton.setVisibility(View.GONE);
            } else {
                this.mChattingButton.setVisibility(View.GONE);
                // Nothing sent yet: the flower shows for non-women. Wow is hidden along with
                // dislike when already sent, shown with a free or 15-clover label when no itsu was
                // received, and when an itsu was received the flower button is hidden instead.
                if (!TextUtils.equals(this.userProfile.body.sendItemYn, "Y") && !TextUtils.equals(this.userProfile.body.sendItsuYn, "Y") && !TextUtils.equals(this.userProfile.body.sendDislikeYn, "Y")) {
                    if (TextUtils.equals(this.gender, WowUApplication.GENDER_WOMAN)) {
                        this.mFlowerButton.setVisibility(View.GONE);
                    } else {
                        this.mFlowerButton.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.equals(this.userProfile.body.sendWowYn, "Y")) {
                        this.mWowButton.setVisibility(View.GONE);
                        this.mDisLikeButton.setVisibility(View.GONE);
                    } else if (!TextUtils.equals(this.userProfile.body.receiveItsuYn, "Y")) {
                        this.mWowButton.setVisibility(View.VISIBLE);
                        // freeWowYn "Y" drops the clover icon and shows the free label.
                        if (TextUtils.equals(this.userProfile.body.freeWowYn, "Y")) {
                            this.mWowCloverImage.setVisibility(View.GONE);
                            this.mWowCloverText.setText(R.string.free);
                        } else {
                            this.mWowCloverImage.setVisibility(View.VISIBLE);
                            this.mWowCloverText.setText(R.string.clover_15);
                        }
                    } else {
                        this.mFlowerButton.setVisibility(View.GONE);
                    }

                    this.bottomButtonVisible = true;
                    this.mBottomButtonLayout.setVisibility(View.VISIBLE);
                    return;
                }

                // Something was already sent: whether or not the bar was showing, the code below
                // leaves it hidden.
                this.mDisLikeButton.setVisibility(View.GONE);
                this.mFlowerButton.setVisibility(View.GONE);
                this.mWowButton.setVisibility(View.GONE);
                if (!this.bottomButtonVisible) {
                    return;
                }
            }
        } else {
            this.mDisLikeButton.setVisibility(View.GONE);
            this.mFlowerButton.setVisibility(View.GONE);
            this.mWowButton.setVisibility(View.GONE);
            // Opened with the chat call type, the chat button stays hidden and the bar falls
            // through to hidden.
            if (!TextUtils.equals(this.callType, INTENT_VALUE_CALL_TYPE_CHATTING)) {
                this.mChattingButton.setVisibility(View.VISIBLE);
                this.bottomButtonVisible = true;
                this.mBottomButtonLayout.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Every path that did not return above ends with the bar hidden.
        this.bottomButtonVisible = false;
        this.mBottomButtonLayout.setVisibility(View.GONE);
    }

    /**
     * Picks one status line for the profile after first hiding every part, so a reload does not
     * keep an old banner. X shows nothing. Otherwise the first match wins among a received flower,
     * a received wow, a received itsu and a mutual charm score above 3; a status of N or C then
     * overrides colour and text with the match notice.
     */
    private void updateStatusBanner() {
        this.mBottomGradationLayout.setVisibility(View.GONE);
        this.mStatusLineLayout.setVisibility(View.GONE);
        this.mStatusFlowerImage.setVisibility(View.GONE);
        this.mFlowerMessageTutorial.setVisibility(View.GONE);
        if (!TextUtils.equals(this.userProfile.body.matchStatus, MATCHSTATUS_X)) {
            if (TextUtils.equals(this.userProfile.body.receiveItemYn, "Y")) {
                this.mBottomGradationLayout.setVisibility(View.VISIBLE);
                this.mStatusLineLayout.setVisibility(View.VISIBLE);
                this.mStatusFlowerImage.setVisibility(View.VISIBLE);
                // The flower tutorial shows until the viewer taps the status flower image, which
                // sets the tutorial flag in onViewClick.
                if (!this.databaseManager.getFlowerMessageTutorialView()) {
                    this.mFlowerMessageTutorial.setVisibility(View.VISIBLE);
                }

                this.mStatusLineLayout.setBackgroundColor(Color.parseColor("#4dff9f9f"));
                this.mStatusText.setText(WowUApplication.getContext().getResources().getString(R.string.flower_message_send_noti));
                // rcvItemLevel must be non-null whenever receiveItemYn is "Y", since hashCode is
                // called on it; the mapping to lv1 to lv5 is the same as in
                // updateSendableFlowerBackground.
                String level = this.userProfile.body.rcvItemLevel;
                byte levelIndex = -1;
                switch (level.hashCode()) {
                    case 49:
                        if (level.equals("1")) {
                            levelIndex = 0;
                        }
                        break;
                    case 50:
                        if (level.equals("2")) {
                            levelIndex = 1;
                        }
                        break;
                    case 51:
                        if (level.equals("3")) {
                            levelIndex = 2;
                        }
                        break;
                    case 52:
                        if (level.equals("4")) {
                            levelIndex = 3;
                        }
                        break;
                    case 53:
                        if (level.equals("5")) {
                            levelIndex = 4;
                        }
                }

                switch (levelIndex) {
                    case 0:
                        this.mStatusFlowerImage.setImageResource(R.drawable.icon_recommend_flower_message_lv1);
                        break;
                    case 1:
                        this.mStatusFlowerImage.setImageResource(R.drawable.icon_recommend_flower_message_lv2);
                        break;
                    case 2:
                        this.mStatusFlowerImage.setImageResource(R.drawable.icon_recommend_flower_message_lv3);
                        break;
                    case 3:
                        this.mStatusFlowerImage.setImageResource(R.drawable.icon_recommend_flower_message_lv4);
                        break;
                    case 4:
                        this.mStatusFlowerImage.setImageResource(R.drawable.icon_recommend_flower_message_lv5);
                }
            } else if (TextUtils.equals(this.userProfile.body.receiveWowYn, "Y")) {
                this.mBottomGradationLayout.setVisibility(View.VISIBLE);
                this.mStatusLineLayout.setVisibility(View.VISIBLE);
                this.mStatusLineLayout.setBackgroundColor(Color.parseColor("#66ffb642"));
                if (TextUtils.equals(this.gender, WowUApplication.GENDER_WOMAN)) {
                    this.mStatusText.setText(R.string.he_likes_you);
                } else {
                    this.mStatusText.setText(R.string.she_likes_you);
                }
            } else if (!TextUtils.equals(this.userProfile.body.receiveItsuYn, "Y")) {
                // Both scores must exceed 3: 4 and 5 show the line, 3 and 5 do not.
                if (this.userProfile.body.receiveCharmScore > 3 && this.userProfile.body.giveCharmScore > 3) {
                    this.mBottomGradationLayout.setVisibility(View.VISIBLE);
                    this.mStatusLineLayout.setVisibility(View.VISIBLE);
                    this.mStatusLineLayout.setBackgroundColor(Color.parseColor("#4dff9f9f"));
                    this.mStatusText.setText(R.string.high_score_each_other);
                }
            } else {
                this.mBottomGradationLayout.setVisibility(View.VISIBLE);
                this.mStatusLineLayout.setVisibility(View.VISIBLE);
                this.mStatusLineLayout.setBackgroundColor(Color.parseColor("#4dff9f9f"));
                if (TextUtils.equals(this.gender, WowUApplication.GENDER_WOMAN)) {
                    this.mStatusText.setText(R.string.he_likes_you);
                } else {
                    this.mStatusText.setText(R.string.she_likes_you);
                }
            }

            // Runs after the branches above, so for N or C it replaces whatever they set.
            if (TextUtils.equals(this.userProfile.body.matchStatus, MATCHSTATUS_N) || TextUtils.equals(this.userProfile.body.matchStatus, MATCHSTATUS_C)) {
                this.mBottomGradationLayout.setVisibility(View.VISIBLE);
                this.mStatusLineLayout.setVisibility(View.VISIBLE);
                this.mStatusLineLayout.setBackgroundColor(Color.parseColor("#80f3625e"));
                this.mStatusText.setText(R.string.recommend_match_noti);
            }
        }
    }

    /**
     * Fills job, school and career, place and distance, and a row of attribute chips. Each
     * attribute is looked up in its Utility table and added only when the label is non-empty;
     * icons and texts are appended in pairs, so index i of one list matches the other.
     */
    private void fillProfileInfo() {
        ArrayList iconList;
        ArrayList textList;
        String distanceText;
        if (TextUtils.isEmpty(this.userProfile.body.profile.job)) {
            this.mJobInfoLayout.setVisibility(View.GONE);
        } else {
            this.mJobInfoLayout.setVisibility(View.VISIBLE);
            this.mJobInfo.setText(this.userProfile.body.profile.job);
        }

        // Without a school only the career label shows; with one, the text is school, " | ", then
        // the career label.
        if (TextUtils.isEmpty(this.userProfile.body.profile.school)) {
            this.mUnivInfo.setText(this.lookupLabel(Utility.getCareerData(), this.userProfile.body.profile.career));
        } else {
            this.mUnivInfo.setText(this.userProfile.body.profile.school + " | " + this.lookupLabel(Utility.getCareerData(), this.userProfile.body.profile.career));
        }

        distanceText = "";
        String infoText;
        // Joins state and city with a space, or uses whichever one is present.
        if (!TextUtils.isEmpty(this.userProfile.body.residence.state) && !TextUtils.isEmpty(this.userProfile.body.residence.city)) {
            infoText = this.userProfile.body.residence.state + " " + this.userProfile.body.residence.city;
        } else if (TextUtils.isEmpty(this.userProfile.body.residence.state) && !TextUtils.isEmpty(this.userProfile.body.residence.city)) {
            infoText = this.userProfile.body.residence.city;
        } else if (!TextUtils.isEmpty(this.userProfile.body.residence.state) && TextUtils.isEmpty(this.userProfile.body.residence.city)) {
            infoText = this.userProfile.body.residence.state;
        } else {
            infoText = "";
        }

        // The distance string is parsed as a number: up to 1000 shows within_km, above that whole
        // thousands with the km suffix, so "2500" shows 2 followed by the km string.
        if (!TextUtils.isEmpty(this.userProfile.body.distance)) {
            double distance = Float.parseFloat(userProfile.body.distance);

            if (distance <= 1000) {
                distanceText = getString(R.string.within_km);
            } else {
                distanceText = (int) Math.floor(distance / 1000) + getString(R.string.km);
            }
        }
        // When both place and distance are empty the location text is left as it was.
        if (!TextUtils.isEmpty(infoText) && !TextUtils.isEmpty(distanceText)) {
            this.mLocationInfo.setText(infoText + ", " + distanceText);
        } else if (!TextUtils.isEmpty(infoText) && TextUtils.isEmpty(distanceText)) {
            this.mLocationInfo.setText(infoText);
        } else if (TextUtils.isEmpty(infoText) && !TextUtils.isEmpty(distanceText)) {
            this.mLocationInfo.setText(distanceText);
        }

        iconList = new ArrayList();
        textList = new ArrayList();
        // Height is shown as the raw value plus the cm string, without a table lookup.
        if (!TextUtils.isEmpty(this.userProfile.body.profile.height)) {
            iconList.add(R.drawable.icon_profile_mini_height_b);
            textList.add(this.userProfile.body.profile.height + getString(R.string.cm));
        }

        infoText = this.lookupLabel(Utility.getBloodTypeData(), this.userProfile.body.profile.blood);
        if (!TextUtils.isEmpty(infoText)) {
            iconList.add(R.drawable.icon_profile_mini_blood_b);
            textList.add(infoText);
        }

        infoText = this.lookupLabel(Utility.getAppearanceData(), this.userProfile.body.profile.appearance);
        if (!TextUtils.isEmpty(infoText)) {
            iconList.add(R.drawable.icon_profile_mini_body_b);
            textList.add(infoText);
        }

        infoText = this.lookupLabel(Utility.getReligionData(), this.userProfile.body.profile.religion);
        if (!TextUtils.isEmpty(infoText)) {
            iconList.add(R.drawable.icon_profile_mini_religion_b);
            textList.add(infoText);
        }

        infoText = this.lookupLabel(Utility.getDrinkingData(), this.userProfile.body.profile.drinking);
        if (!TextUtils.isEmpty(infoText)) {
            iconList.add(R.drawable.icon_profile_mini_beer_b);
            textList.add(infoText);
        }

        infoText = this.lookupLabel(Utility.getSmokingData(), this.userProfile.body.profile.smoking);
        if (!TextUtils.isEmpty(infoText)) {
            iconList.add(R.drawable.icon_profile_mini_smoking_b);
            textList.add(infoText);
        }

        infoText = this.lookupLabel(Utility.getPetData(), this.userProfile.body.profile.pet);
        if (!TextUtils.isEmpty(infoText)) {
            iconList.add(R.drawable.icon_profile_mini_animal);
            textList.add(infoText);
        }

        infoText = this.lookupLabel(Utility.getLookData(), this.userProfile.body.profile.look);
        if (!TextUtils.isEmpty(infoText)) {
            iconList.add(R.drawable.icon_profile_mini_relation);
            textList.add(infoText);
        }

        infoText = this.lookupLabel(Utility.getChildrenData(), this.userProfile.body.profile.children);
        if (!TextUtils.isEmpty(infoText)) {
            iconList.add(R.drawable.icon_profile_mini_childbirth);
            textList.add(infoText);
        }

        infoText = this.lookupLabel(Utility.getConstellationData(), this.userProfile.body.profile.constellation);
        if (!TextUtils.isEmpty(infoText)) {
            iconList.add(R.drawable.icon_profile_mini_constellation);
            textList.add(infoText);
        }

        this.mInfoKeywordLayout.removeAllViews();

        // Chips follow the fixed order of the checks above: height, blood, appearance, religion,
        // drinking, smoking, pet, look, children, constellation.
        for (int i = 0; i < textList.size(); ++i) {
            View keywordView = this.getLayoutInflater().inflate(R.layout.keyword_detail_info_text_layout, null);
            ((LinearLayout) keywordView.findViewById(R.id.keyword_detail_info_layout)).setBackgroundResource(this.backgroundResId);
            ImageView iconView = (ImageView) keywordView.findViewById(R.id.keyword_detail_info_image);
            TextView textView = (TextView) keywordView.findViewById(R.id.keyword_detail_info_text_view);
            iconView.setBackgroundResource((Integer) iconList.get(i));
            textView.setText((CharSequence) textList.get(i));
            this.mInfoKeywordLayout.addView(keywordView);
        }
    }

    /**
     * Fills the whole screen from userProfile.body and does nothing when body is null. Photos go
     * to the main image, the info image and then the ideal-type and extra slots; the your-style
     * list, banner, keywords, info chips and buttons follow, and a pending your-style jump is
     * finished by resetting the scroll view.
     */
    final void populateProfile() {
        // body : GetUserProfileData.ResponseGetUserProfile
        if (this.userProfile.body != null) {
            if (this.scrollPending) {
                this.mScrollView.setVisibility(View.GONE);
            }

            // Extra photo views are rebuilt on every call, so old ones are removed first.
            this.mImageExtraInfoLayout.removeAllViews();
            this.mNickname.setText(this.userProfile.body.nickname);
            this.mAge.setText("  " + this.userProfile.body.age);
            // Last access is shown only for grade "20" with a known date; otherwise the day layout
            // keeps its previous visibility.
            if (TextUtils.equals(this.userProfile.body.myGrade, "20") && !TextUtils.isEmpty(userProfile.body.lastConnDate)) {
                String currentTime = TimeUtility.getCurrentTime();
                this.mDayInfoText.setText(this.getTimeAgoText(currentTime, this.userProfile.body.lastConnDate));
                this.mDayInfoLayout.setVisibility(View.VISIBLE);
            }

            this.mGreetingText.setText(this.userProfile.body.greet);
            ArrayList<String> photos;
            // With no photos none of the photo slots is touched, and their layouts keep their
            // earlier visibility.
            if (this.userProfile.body.photos != null && this.userProfile.body.photos.size() > 0) {
                RequestManager requestManager = this.glideManager;
                photos = this.userProfile.body.photos;
                String mainPhotoUrl = photos.get(0);
                ImageView mainImageView = this.mMainImageView;
                GlideUtils.displayImageFromUrl(requestManager, mainPhotoUrl, mainImageView, mainImageView.getMeasuredWidth(), this.mMainImageView.getMeasuredHeight(), this.defaultPhotoResId, -1, null, 0);
                // Photo 1 goes to the info image, and its tag stores index 1 so a tap opens the
                // pager there.
                if (this.userProfile.body.photos.size() > 1 && !TextUtils.isEmpty(this.userProfile.body.photos.get(1))) {
                    this.mImageInfo.setTag(1);
                    RequestManager infoManager = this.glideManager;
                    photos = this.userProfile.body.photos;
                    String infoUrl = photos.get(1);
                    ImageView infoView = this.mImageInfo;
                    GlideUtils.displayImageFromUrl(infoManager, infoUrl, infoView, infoView.getMeasuredWidth(), this.mImageInfo.getMeasuredHeight(), this.defaultPhotoResId, -1, null, 0);
                }

                // Counts photos beyond the first two and hands them out in order, each view tagged
                // with its photo index. Example with 5 photos and an ideal-type text: remainCount
                // 3 gives image_1 index 2, image_2 index 3 and one extra view for index 4. Without
                // that text image_1 is skipped, so image_2 gets index 2 and extras get 3 and 4.
                // With 1 photo remainCount is -1 and no further slot is filled.
                int remainCount = this.userProfile.body.photos.size() - 2;
                // image_1 is tied to the ideal-type text: it is only filled or hidden when that
                // text exists.
                if (TextUtils.isEmpty(this.userProfile.body.aboutMyMatch)) {
                    this.mIdealTypeLayout.setVisibility(View.GONE);
                } else {
                    this.mIdealTypeLayout.setVisibility(View.VISIBLE);
                    this.mIdealTypeTextView.setText(this.userProfile.body.aboutMyMatch);
                    if (remainCount > 0) {
                        this.mImageInfo_1_layout.setVisibility(View.VISIBLE);
                        this.mImageInfo_1.setTag(this.userProfile.body.photos.size() - remainCount);
                        RequestManager firstManager = this.glideManager;
                        photos = this.userProfile.body.photos;
                        String firstUrl = photos.get(photos.size() - remainCount);
                        ImageView firstView = this.mImageInfo_1;
                        GlideUtils.displayImageFromUrl(firstManager, firstUrl, firstView, firstView.getMeasuredWidth(), this.mImageInfo_1.getMeasuredHeight(), this.defaultPhotoResId, -1, null, 0);
                        --remainCount;
                    } else {
                        this.mImageInfo_1_layout.setVisibility(View.GONE);
                    }
                }

                if (remainCount > 0) {
                    this.mImageInfo_2_layout.setVisibility(View.VISIBLE);
                    this.mImageInfo_2.setTag(this.userProfile.body.photos.size() - remainCount);
                    RequestManager secondManager = this.glideManager;
                    photos = this.userProfile.body.photos;
                    String secondUrl = photos.get(photos.size() - remainCount);
                    ImageView secondView = this.mImageInfo_2;
                    GlideUtils.displayImageFromUrl(secondManager, secondUrl, secondView, secondView.getMeasuredWidth(), this.mImageInfo_2.getMeasuredHeight(), this.defaultPhotoResId, -1, null, 0);
                    remainCount = remainCount - 1;
                    if (remainCount > 0) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                        // Extra views start where the fixed slots stopped and run to the last
                        // photo.
                        for (int index = this.userProfile.body.photos.size() - remainCount; index < this.userProfile.body.photos.size(); ++index) {
                            ImageView extraImageView = new ImageView(this);
                            // -1 is MATCH_PARENT, and the height equals the screen width, so each
                            // extra photo is square like the fixed slots.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, metrics.widthPixels);
                            params.topMargin = this.getResources().getDimensionPixelOffset(R.dimen.y5);
                            extraImageView.setLayoutParams(params);
                            extraImageView.setTag(index);
                            extraImageView.setOnClickListener(new DatingDetailPageClickListener(this));
                            this.mImageExtraInfoLayout.addView(extraImageView);
                            // Each extra view gets its own click listener built on this activity
                            // and is added to the layout before its image load starts.
                            GlideUtils.displayImageFromUrl(this.glideManager, this.userProfile.body.photos.get(index), extraImageView, extraImageView.getMeasuredWidth(), extraImageView.getMeasuredHeight(), this.defaultPhotoResId, -1, null, 0);
                        }
                    }
                } else {
                    this.mImageInfo_2_layout.setVisibility(View.GONE);
                }
            }

            ArrayList<GetUserProfileData.YourStyleItem> yourStyleList = this.userProfile.body.yourStyleList;
            // The placeholder here is chosen the other way round from onCreate: a woman viewer
            // gets the small female silhouette.
            if (yourStyleList != null && yourStyleList.size() > 0) {
                byte genderFlag = 0;
                if (TextUtils.equals(this.gender, WowUApplication.GENDER_WOMAN)) {
                    genderFlag = 1;
                }

                int silhouetteResId;
                if (genderFlag != 0) {
                    silhouetteResId = R.drawable.icon_silhouette_female_small;
                } else {
                    silhouetteResId = R.drawable.icon_silhouette_male_small;
                }

                this.mYourStyleLayout.setVisibility(View.VISIBLE);
                // The header shows the profile's own first photo.
                GlideUtils.displayRoundImageFromUrl(this.glideManager, this.userProfile.body.photos.get(0), this.mYourStyleImageView, this.getResources().getDimensionPixelSize(R.dimen.y170), silhouetteResId, -1);
                this.mYourStyleSubText.setText(String.format(this.getString(R.string.yourstyle_sub_text), this.userProfile.body.nickname));
                // Selection is reset before the new list is handed over.
                this.adapter.setSelectedPosition(-1);
                this.adapter.setDataSet(this.userProfile.body.yourStyleList);
                this.mYourStyleRecyclerView.setAdapter(this.adapter);
            } else {
                this.mYourStyleLayout.setVisibility(View.GONE);
            }

            // The banner runs before the buttons, and the sendable flower level is shown only for
            // men.
            this.updateStatusBanner();
            this.fillInterestKeywords();
            this.fillIdealDateKeywords();
            this.fillProfileInfo();
            this.updateActionButtons();
            if (TextUtils.equals(this.gender, WowUApplication.GENDER_MAN)) {
                this.updateSendableFlowerBackground();
            }

            // Finishes a your-style jump: the scroll view stays hidden until
            // DatingDetailScrollResetRunnable runs 200 ms later, and the flag is cleared so later
            // reloads skip this.
            if (this.scrollPending) {
                this.mScrollView.setVisibility(View.GONE);
                this.mScrollView.postDelayed(new DatingDetailScrollResetRunnable(this), 200L);
                this.scrollPending = false;
            }
        }

    }

    /**
     * Broadcasts a view refresh of the attractive type.
     */
    public void sendViewRefreshBroadcast() {
        Intent intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_ATTRACTIVE);
        this.sendBroadcast(intent);
    }

    /**
     * Shows the big wow and posts DatingDetailHideBigWowTask 100 ms later.
     */
    private void showBigWowAnimation() {
        this.mBigWow.setVisibility(View.VISIBLE);
        this.mBigWow.postDelayed(new DatingDetailHideBigWowTask(this), 100L);
    }

    /**
     * Opens the block confirmation with the user's first photo; its tag "blocking" routes the
     * answer to blockUser in onDialogBtnClick.
     */
    public void showBlockingPopup() {
        CustomDialog bottomSheet = new CustomDialog();
        bottomSheet.setTypeWithData(bottomSheet.VIEW_TYPE_BLOCKING, "", "", "", -1, "", "");
        Bundle extra = new Bundle();
        extra.putString("photoUrl", this.userProfile.body.photos.get(0));
        bottomSheet.setSimpleData(extra);
        bottomSheet.setBtnListener(this);
        bottomSheet.show(this.getSupportFragmentManager(), "blocking");
    }

    /**
     * Opens the flower screen in send mode with the viewer's photo and nickname, the other user's
     * nickname and the level the viewer may send. The result returns to onActivityResult under
     * REQUEST_CODE_FLOWER_MESSAGE.
     */
    public void showFlowerPopup() {
        Intent intent = new Intent(this, SendFlowerMessageActivity.class);
        String location = callType;
        if (TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHATTING) || TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
            location = "";
        }

        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_CALL, location);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_TYPE, SendFlowerMessageActivity.TYPE_SEND);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_USERSEQ, this.userSeq);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_PHOTOURL, this.databaseManager.getUserPhotoUrl());
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_OTHER_NICKNAME, this.userProfile.body.nickname);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MY_NICKNAME, this.databaseManager.getUserNickname());
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_FLOWER_LEVEL, this.userProfile.body.sendableItemLevel);
        this.startActivityForResult(intent, REQUEST_CODE_FLOWER_MESSAGE);
    }

    /**
     * Opens the same screen in receive mode for a flower this user sent: their photo, level,
     * message and send date. The nickname keys are filled from the sender's side, so
     * OTHER_NICKNAME carries the viewer's nickname and MY_NICKNAME the profile's.
     */
    public void showFlowerReceivePopup() {
        Intent intent = new Intent(this, SendFlowerMessageActivity.class);
        String location = callType;
        if (TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHATTING) || TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
            location = "";
        }

        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_CALL, location);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_TYPE, SendFlowerMessageActivity.TYPE_RECEIVE);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_USERSEQ, this.userSeq);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_PHOTOURL, this.userProfile.body.photos.get(0));
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_OTHER_NICKNAME, this.databaseManager.getUserNickname());
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MY_NICKNAME, this.userProfile.body.nickname);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_FLOWER_LEVEL, this.userProfile.body.rcvItemLevel);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MESSAGE, this.userProfile.body.message);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MESSAGE_DATE, this.userProfile.body.messageSendDate);
        this.startActivityForResult(intent, REQUEST_CODE_FLOWER_MESSAGE);
    }

    /**
     * Opens the full-screen pager on all profile photos, starting at position; the position comes
     * from the tapped view's tag, or 0 for the main image.
     */
    public void moveViewPagerImage(int position) {
        Intent intent = new Intent(this, ViewPagerActivity.class);
        intent.putStringArrayListExtra("imgUrl", this.userProfile.body.photos);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * After a flower was sent (RESULT_OK, which is -1, with flowerSend true) the profile is
     * requested again, the list the viewer came from is told to refresh, and this screen closes.
     * Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_FLOWER_MESSAGE) {
            Log.d("devuser", "onActivityResult REQUEST_CODE_FLOWER_MESSAGE");
            if (resultCode == -1 && intent != null && intent.getBooleanExtra("flowerSend", false)) {
                this.requestUserProfile(this.userSeq, -1);
                Intent refreshIntent;
                // PROGRESS refreshes the progress list; LIKE refreshes the dating list with this
                // user and direction Top; TODAY and PAST refresh their recommend lists; any other
                // call type broadcasts the action without a type extra.
                if (TextUtils.equals(this.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
                    refreshIntent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
                    refreshIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_PROGRESS);
                } else {
                    refreshIntent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
                    if (TextUtils.equals(this.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_LIKE)) {
                        refreshIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_DATING);
                        refreshIntent.putExtra("userSeq", userSeq);
                        refreshIntent.putExtra("direction", "Top");
                    } else if (TextUtils.equals(this.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_TODAY)) {
                        refreshIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_LIST_RECOMMEND_TODAY);
                    } else if (TextUtils.equals(this.callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PAST)) {
                        refreshIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_LIST_RECOMMEND_PAST);
                    }
                }
                sendBroadcast(refreshIntent);
                finish();
            }
        }
    }

    /**
     * Shows a list dialog; item taps come back to onDialogBtnClick as ITEM_CLICK with the
     * position, under the given tag.
     */
    public void showListPopup(String tag, String title, ArrayList<String> data) {
        CustomDialog bottomSheet = new CustomDialog();
        bottomSheet.setTypeWithData(bottomSheet.VIEW_TYPE_LIST, title, "", "", data, null, null);
        bottomSheet.setBtnListener(this);
        bottomSheet.show(this.getSupportFragmentManager(), tag);
    }

    /**
     * Shows a text dialog with two button labels; the type bundle is attached only when type is
     * non-empty.
     */
    public void showTextPopup(String tag, String title, String body, String subbody, String ment1, String ment2, String type) {
        CustomDialog bottomSheet = new CustomDialog();
        bottomSheet.setTypeWithData(bottomSheet.DEFAULT_TEXTVIEW, title, body, subbody, -1, ment1, ment2);
        if (!TextUtils.isEmpty(type)) {
            Bundle extra = new Bundle();
            extra.putString("type", type);
            bottomSheet.setSimpleData(extra);
        }
        bottomSheet.setBtnListener(this);
        bottomSheet.show(this.getSupportFragmentManager(), tag);
    }

    /**
     * Takes type before tag, the reverse of the other popup helpers; onViewClick shows it with an
     * empty type and the flower_dislike tag.
     */
    public void showTutorialPopup(String type, String tag) {
        CustomDialog bottomSheet = new CustomDialog();
        bottomSheet.setTypeWithData(bottomSheet.VIEW_TYPE_TUTORIAL, "", "", "", -1, "", "");
        if (!TextUtils.isEmpty(type)) {
            Bundle extra = new Bundle();
            extra.putString("type", type);
            bottomSheet.setSimpleData(extra);
        }
        bottomSheet.setBtnListener(this);
        bottomSheet.show(this.getSupportFragmentManager(), tag);
    }

    /**
     * Handles the bound buttons and photos. Flower, wow and dislike first require the selfie flag
     * "Y", otherwise the selfie prompt appears, and each gives a 1 ms vibration before acting.
     */
    @OnClick({R.id.activity_dating_detail_exit_button, R.id.activity_dating_detail_main_image, R.id.activity_dating_detail_chatting, R.id.activity_dating_detail_dislike, R.id.activity_dating_detail_flower, R.id.activity_dating_detail_image, R.id.activity_dating_detail_image_1, R.id.activity_dating_detail_image_2, R.id.activity_dating_detail_report_layout, R.id.activity_dating_detail_status_flower_image, R.id.activity_dating_detail_wow})
    public void onViewClick(View view) {
        Vibrator vibrator;
        if (view.getId() == R.id.activity_dating_detail_exit_button) {
            // Hides the exit button, then finishes with the slide_down animation.
            this.mExitButton.setVisibility(View.GONE);
            this.finish();
            this.overridePendingTransition(-1, R.anim.slide_down);
        } else if (view.getId() == R.id.activity_dating_detail_report_layout) {
            // The order of these two items sets the positions onDialogBtnClick reads: 0 report, 1
            // block.
            ArrayList<String> reportData = new ArrayList();
            reportData.add(this.getString(R.string.str_report));
            reportData.add(this.getString(R.string.blocking));
            this.showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, this.getString(R.string.report_or_blocking), reportData);
        } else if (view.getId() == R.id.activity_dating_detail_flower) {
            if (TextUtils.equals(this.databaseManager.getSelfieYn(), "Y")) {
                // API 26 and up take a VibrationEffect one-shot at default amplitude (-1); older
                // versions use the long overload.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator = this.vibrator;
                    vibrator.vibrate(VibrationEffect.createOneShot(1L, -1));
                } else {
                    vibrator = this.vibrator;
                    vibrator.vibrate(1L);
                }

                this.showFlowerPopup();
            } else {
                this.showTextPopup("selfie", this.getString(R.string.alarm), this.getString(R.string.selfie_noti), "", "", this.getString(R.string.ok), "");
            }
        } else {
            int genderFlag;
            MatchUpdateElement element;
            if (view.getId() == R.id.activity_dating_detail_wow) {
                if (TextUtils.equals(this.databaseManager.getSelfieYn(), "Y")) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator = this.vibrator;
                        vibrator.vibrate(VibrationEffect.createOneShot(1L, -1));
                    } else {
                        vibrator = this.vibrator;
                        vibrator.vibrate(1L);
                    }

                    // A woman viewer sends ITSU, anyone else WOWU.
                    if (TextUtils.equals(this.gender, WowUApplication.GENDER_WOMAN)) {
                        genderFlag = 1;
                    } else {
                        genderFlag = 0;
                    }

                    String dateStatus;
                    if (genderFlag != 0) {
                        dateStatus = "ITSU";
                    } else {
                        dateStatus = "WOWU";
                    }

                    // The wow button is disabled so it cannot be sent twice; applyButtonLayout
                    // enables it again.
                    view.setEnabled(false);
                    this.showBigWowAnimation();
                    element = new MatchUpdateElement();
                    element.setUserSeq(this.userSeq);
                    element.setDateStatus(dateStatus);
                    String location = callType;
                    if (TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHATTING) || TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
                        location = "";
                    }
                    element.setLocation(location);
                    this.sendMatchUpdate(element);
                } else {
                    this.showTextPopup("selfie", this.getString(R.string.alarm), this.getString(R.string.selfie_noti), "", "", this.getString(R.string.ok), "");
                }
            } else if (view.getId() == R.id.activity_dating_detail_dislike) {
                if (TextUtils.equals(this.databaseManager.getSelfieYn(), "Y")) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator = this.vibrator;
                        vibrator.vibrate(VibrationEffect.createOneShot(1L, -1));
                    } else {
                        vibrator = this.vibrator;
                        vibrator.vibrate(1L);
                    }

                    // An unread received flower is offered first through the flower_dislike
                    // tutorial; otherwise DISLIKE is sent at once and the button is disabled.
                    if (TextUtils.equals(this.userProfile.body.receiveItemYn, "Y") && TextUtils.equals(this.userProfile.body.readYn, "N")) {
                        this.showTutorialPopup("", "flower_dislike");
                    } else {
                        view.setEnabled(false);
                        element = new MatchUpdateElement();
                        element.setUserSeq(this.userSeq);
                        element.setDateStatus("DISLIKE");
                        String location = callType;
                        if (TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHATTING) || TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
                            location = "";
                        }
                        element.setLocation(location);
                        this.sendMatchUpdate(element);
                    }
                } else {
                    this.showTextPopup("selfie", this.getString(R.string.alarm), this.getString(R.string.selfie_noti), "", "", this.getString(R.string.ok), "");
                }
            } else if (view.getId() == R.id.activity_dating_detail_chatting) {
                Intent intent = new Intent(this, ChatActivity.class);
                // Room id and user sequence are passed to ChatActivity as strings.
                String roomId = String.valueOf(this.userProfile.body.roomId);
                String otherUserSeq = String.valueOf(this.userSeq);
                String otherNickname = this.userProfile.body.nickname;
                String otherPhotoUrl = this.userProfile.body.photos.get(0);
                intent.putExtra(ChatActivity.INTENT_PARCELABLE_OBJECT, new ChatListParcelable(roomId, otherUserSeq, otherNickname, otherPhotoUrl));
                this.startActivity(intent);
            } else if (view.getId() == R.id.activity_dating_detail_status_flower_image) {
                // Tapping the received flower marks the tutorial as seen, opens the message and
                // reports it as READ.
                this.databaseManager.setFlowerMessageTutorialView(true);
                this.showFlowerReceivePopup();
                MatchUpdateElement readElement = new MatchUpdateElement();
                readElement.setUserSeq(this.userSeq);
                readElement.setDateStatus("READ");
                String location = callType;
                if (TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHATTING) || TextUtils.equals(callType, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS)) {
                    location = "";
                }

                readElement.setLocation(location);
                this.sendMatchUpdate(readElement);
            } else {
                // Info photos open the pager at the index stored in their tag, and a view without
                // a tag does nothing; the main image opens at 0 only once photos are loaded.
                if (view != this.mImageInfo && view != this.mImageInfo_1 && view != this.mImageInfo_2) {
                    if (view == this.mMainImageView && this.userProfile != null && this.userProfile.body.photos != null) {
                        this.moveViewPagerImage(0);
                    }
                } else {
                    Object tag = view.getTag();
                    if (tag != null) {
                        this.moveViewPagerImage(Integer.parseInt(tag.toString()));
                    }
                }
            }
        }

    }

}
