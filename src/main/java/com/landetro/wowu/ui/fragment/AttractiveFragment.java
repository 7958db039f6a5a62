/*
 * Shows the current user one entry at a time from a charm list fetched from the server, and lets
 * them rate that entry with one of five star buttons. onCreateView wires the photo pager, the star
 * buttons and the sliding panel's given/received list pager, then requests the list.
 * showAttractiveList renders the entry that currentIndex selects in charmList, and rateCharm sends
 * the rating for that same entry, so both fields must be set before either runs. Star colours and
 * indicator dots are chosen by the user's stored gender type. A broadcast receiver lives from
 * onCreate to onDestroy, and an auth-error dialog wipes local data and restarts at the intro
 * screen.
 */
package com.landetro.wowu.ui.fragment;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CharmListData;
import com.landetro.wowu.network.data.CharmReceiveListData;
import com.landetro.wowu.network.element.CharmRatingElement;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.adapter.AttractivePagerAdapter;
import com.landetro.wowu.ui.adapter.ImageViewPagerAdapter;
import com.landetro.wowu.ui.custom.CircleIndicator;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.likebutton.LikeButton;
import com.landetro.wowu.ui.custom.likebutton.OnAnimationEndListener;
import com.landetro.wowu.ui.custom.likebutton.OnLikeListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The fragment itself is the listener for dialog buttons, clicks, dialog cancel, star like/unlike,
 * star animation end and list-pager page changes; several of these callbacks have empty bodies.
 */
public class AttractiveFragment extends Fragment implements ICustomDialogBtnListener, View.OnClickListener, DialogInterface.OnCancelListener, OnLikeListener, OnAnimationEndListener, ViewPager.OnPageChangeListener {

    /**
     * Page indices of the lower list pager; onPageSelected treats page 0 as the given-ratings list
     * and any other page as the received-ratings list.
     */
    public static final int MENU_GIVE = 0;
    public static final int MENU_RECEIVE = 1;

    @BindView(R.id.frag_attractive_sliding_layout)
    SlidingUpPanelLayout mSlidingUpPanel;
    @BindView(R.id.frag_attractive_main_layout)
    RelativeLayout mMainLayout;
    // 별점 줌
    @BindView(R.id.frag_attractive_evaluation_layout)
    LinearLayout mEvaluationLayout;
    // 보여줄 목록이 없을 때 보여 줌
    @BindView(R.id.frag_attractive_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.frag_attractive_empty_image)
    ImageView mEmptyImage;
    // 상단 사진
    @BindView(R.id.frag_attractive_count)
    TextView mImageCount;
    @BindView(R.id.frag_attractive_image_viewpager)
    ViewPager mImageViewPager;
    @BindView(R.id.frag_attractive_image_indicator)
    CircleIndicator mImageIndicator;
    // 평균 점수
    @BindView(R.id.frag_attractive_avg_score_layout)
    LinearLayout mScoreLayout;
    @BindView(R.id.frag_attractive_avg_score_1)
    TextView mScoreTitle;
    @BindView(R.id.frag_attractive_avg_score)
    TextView mScoreTextView;
    // 닉네임, 나이, 키, 체형
    @BindView(R.id.frag_attractive_nickname)
    TextView mNicknameTextView;
    @BindView(R.id.frag_attractive_age_layout)
    LinearLayout mAgeLayout;
    @BindView(R.id.frag_attractive_age_text_view)
    TextView mAgeTextView;
    @BindView(R.id.frag_attractive_tall_layout)
    LinearLayout mTallLayout;
    @BindView(R.id.frag_attractive_tall_text_view)
    TextView mTallTextView;
    @BindView(R.id.frag_attractive_body_type_layout)
    LinearLayout mBodyTypeLayout;
    @BindView(R.id.frag_attractive_body_type_text_view)
    TextView mBodyTypeTextView;
    // 하단 본인이 준 별점 & 나에게 별점 준 사람 목록
    @BindView(R.id.frag_attractive_list_viewpager)
    ViewPager mListViewPager;
    @BindView(R.id.frag_attractive_title_text)
    TextView mListTitleTextView;
    @BindView(R.id.frag_attractive_indicator)
    CircleIndicator mIndicator;
    // 평가 별점 버튼
    @BindViews({R.id.frag_attractive_star_1, R.id.frag_attractive_star_2, R.id.frag_attractive_star_3, R.id.frag_attractive_star_4, R.id.frag_attractive_star_5})
    List<LikeButton> mStarButton;

    /**
     * Empty-state pictures; showEmptyState picks one of these five at random.
     */
    private int[] emptyImages = {R.drawable.image_empty_line_01, R.drawable.image_empty_line_02, R.drawable.image_empty_line_03, R.drawable.image_empty_line_04, R.drawable.image_empty_line_05};
    private String userGenderType = "";
    /**
     * Stays -1 until onCreateView sets the rounded background shared by the age, height and
     * body-type rows.
     */
    private int backgroundResId = -1;

    /**
     * Package-visible along with currentIndex so same-package helpers can reach them;
     * showAttractiveList and rateCharm both read charmList.list.get(currentIndex), so the index
     * must be inside the list before either is called.
     */
    CharmListData.ResponseCharmList charmList;
    /**
     * With a list of 5, index 4 makes the counter read "1 / 5" and index 0 makes it read "5 / 5".
     */
    int currentIndex = -1;
    /**
     * Lower-pager page to open on first display, taken from the arguments; -1 means none.
     */
    private int initialMenu = -1;
    private ArrayList<CharmReceiveListData.CharmListInfo> receiveCharmList;
    private ArrayList<CharmReceiveListData.CharmListInfo> giveCharmList;
    private ImageViewPagerAdapter imagePagerAdapter;
    private AttractivePagerAdapter attractivePagerAdapter;
    private DatabaseManager databaseManager;
    private Vibrator vibrator;

    /**
     * Built with a reference to this fragment at construction; registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new AttractiveReceiver(this);

    /**
     * showNext posts its delayed runnable on this handler.
     */
    Handler handler = new AttractiveHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 데이터 베이스 매니저 불러온다.
        databaseManager = DatabaseManager.getSingleton(getContext());
        // 사용자 성별 타입을 가져온다.
        userGenderType = databaseManager.getUserGenderType();

        // Without arguments initialMenu stays -1, so the panel stays as laid out and the pager
        // opens on its first page.
        if (getArguments() != null) {
            // 받은 평가 or 준 평가 목록 중 처음 보여줄 화면
            initialMenu = getArguments().getInt(MainActivity.INTENT_KEY_MENU);
        }

        // 브로드 캐스트 리시버 등록
        IntentFilter intentFilter = new IntentFilter();
        // Registered on the context in onCreate and unregistered in onDestroy.
        getContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_attractive, container, false);
        ButterKnife.bind(this, view);

        // 진동 생성
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // Age, height and body-type rows share this background, and the score text and title share
        // one colour.
        backgroundResId = R.drawable.solid_e7f5ff_corners_100;
        int scoreTextColor = Color.parseColor("#80c6f5");

        mScoreTextView.setTextColor(scoreTextColor);
        mScoreTitle.setTextColor(scoreTextColor);

        // 이미지 뷰 페이저 어댑터 생성
        imagePagerAdapter = new ImageViewPagerAdapter(Glide.with(this), getResources().getDimensionPixelSize(R.dimen.y830));
        mImageViewPager.setAdapter(imagePagerAdapter);

        mAgeLayout.setBackgroundResource(backgroundResId);
        mTallLayout.setBackgroundResource(backgroundResId);
        mBodyTypeLayout.setBackgroundResource(backgroundResId);

        // 준 평가, 받은 평가 뷰 페이저 및 어댑터 설정
        attractivePagerAdapter = new AttractivePagerAdapter(getChildFragmentManager());
        // The listener is added before the adapter, so title changes from later page selections
        // reach onPageSelected.
        mListViewPager.addOnPageChangeListener(this);
        mListViewPager.setAdapter(attractivePagerAdapter);

        int starIconResourceId;
        int indicatorOvalSolid;

        // 성별 타입 "20" 이면 여성용 리소스
        if (TextUtils.equals(userGenderType, WowUApplication.GENDER_WOMAN)) {
            starIconResourceId = R.drawable.icon_new_star_female;
            indicatorOvalSolid = R.drawable.oval_solid_56d8b2;
        } else {
            starIconResourceId = R.drawable.icon_new_star_male;
            indicatorOvalSolid = R.drawable.oval_solid_80c6f5;
        }

        // Dots use the white drawable and the gender-specific solid drawable chosen above.
        mIndicator.setViewPager(mListViewPager, getResources().getDimensionPixelSize(R.dimen.y26), getResources().getDimensionPixelSize(R.dimen.y25), R.drawable.oval_solid_ffffff_, indicatorOvalSolid);
        mListTitleTextView.setText(R.string.attractive_gave_high_score_person_list);

        // Reset to -1 after use, so a later onCreateView for the same fragment instance does not
        // move the pager again or re-expand the panel.
        if(initialMenu != -1) {
            mListViewPager.setCurrentItem(initialMenu);
            mSlidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            initialMenu = -1;
        }

        // Every star gets this fragment as its like and animation-end listener, and the
        // gender-based icon as its unliked picture.
        for (int i = 0; i < mStarButton.size(); i++) {
            mStarButton.get(i).setOnAnimationEndListener(this);
            mStarButton.get(i).setOnLikeListener(this);
            mStarButton.get(i).setUnlikeDrawableRes(starIconResourceId);
        }

        // 레이아웃 애니메이션 효과
        enableLayoutTransition(mMainLayout, 700);

        // 초기 상태에서는 평가 레이아웃을 숨긴다.
        mEvaluationLayout.setVisibility(View.GONE);

        // 첫 회 로딩
        loadCharmList();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops any running vibration when the view goes; the field is nulled and only set again
        // in the next onCreateView.
        if(vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters with getContext(), the same context used to register in onCreate.
        getContext().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Only an auth-error dialog triggers the reset: it clears the chat-scroll table, deletes
        // all files, clears preferences, finishes the app through MainActivity and opens
        // IntroActivity. A failed file deletion is only printed, and the rest still runs.
        if (!TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST) && TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
            databaseManager.clearPreferenceData();
            ((MainActivity) getActivity()).applicationFinish();
            startActivity(new Intent(getContext(), IntroActivity.class));
        }
        // The dialog is dismissed whichever tag it has.
        dialog.dismiss();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gets the given-ratings title, the same text onCreateView sets for the first page.
        if(position == 0) {
            mListTitleTextView.setText(R.string.attractive_gave_high_score_person_list);
        } else {
            mListTitleTextView.setText(R.string.attractive_high_score_person_list);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * nextInt(5) already returns 0 to 4, and the two bounds checks also keep the result inside
     * emptyImages.
     */
    private int randomEmptyImageIndex() {
        Random random = new Random();
        int index = random.nextInt(emptyImages.length);
        if (index < 0) {
            index = 0;
        } else if (index > emptyImages.length - 1) {
            index = emptyImages.length - 1;
        }
        return index;
    }

    /**
     * Makes the empty layout visible and puts a random empty picture on its image view.
     */
    final void showEmptyState() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        int index = randomEmptyImageIndex();

        mEmptyImage.setBackgroundResource(emptyImages[index]);
    }

    @Override
    public void liked(LikeButton likeButton) {
        // Buttons outside mStarButton are ignored; the tapped button's list position decides the
        // rating.
        if (mStarButton.contains(likeButton)) {
            int index = mStarButton.indexOf(likeButton);
            // Tapping the third star (index 2) animates stars 0 and 1, sets stars 3 and 4 unliked
            // and disables all five, so only one rating, here 3, is sent until showAttractiveList
            // enables them again.
            for (int i = 0; i < mStarButton.size(); i++) {
                if (i < index) {
                    mStarButton.get(i).startAnimationSet();
                } else if (i > index) {
                    mStarButton.get(i).setLiked(false);
                }
                mStarButton.get(i).setEnabled(false);
            }

            // 매력 평가
            rateCharm(index + 1);

            // 진동
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(1, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {

    }

    @Override
    public void onAnimationEnd(LikeButton likeButton) {

    }

    // 매력 평가 요청
    private void rateCharm(int charmRating) {
        // Sends the current entry's charmSeq and userSeq with the 1–5 rating and the literal type
        // "CHARM" to the same list URL loadCharmList uses; CharmRatingCallback receives this
        // fragment for the reply.
        CharmRatingElement element = new CharmRatingElement(charmList.list.get(currentIndex).charmSeq, charmRating, charmList.list.get(currentIndex).userSeq, "CHARM");
        String requestUrl = ServerApiConst.API_CHARM_LIST;
        RequestServerApi.getInstance().requestCharmRating(requestUrl, element, new CharmRatingCallback(this));
    }

    /**
     * Scans rows of [key, value] pairs and returns the value of the first row whose column 0
     * equals identifier; with rows {{"a","x"},{"b","y"}} and "b" it returns "y", and with no match
     * it returns "".
     */
    private String findPairValue(String[][] data, String identifier) {
        String name = "";
        for (int i = 0; i < data.length; i++) {
            if (TextUtils.equals(identifier, data[i][0])) {
                name = data[i][1];
                break;
            }
        }
        return name;
    }

    /**
     * Resets all stars to unliked and enabled, hides the average score, then fills the header,
     * profile rows and photos from charmList.list.get(currentIndex).
     */
    public void showAttractiveList() {
        // 평가 버튼 초기화
        for (int i = 0; i < mStarButton.size(); i++) {
            mStarButton.get(i).setLiked(false);
            mStarButton.get(i).setEnabled(true);
        }
        mScoreLayout.setVisibility(View.GONE);

        // Shows count down from the list size: with 5 entries and currentIndex 3 the text is "2 /
        // 5".
        mImageCount.setText((charmList.list.size() - currentIndex) + " / " + charmList.list.size());
        mNicknameTextView.setText(charmList.list.get(currentIndex).nickname);
        mAgeTextView.setText(charmList.list.get(currentIndex).age);
        mTallTextView.setText(charmList.list.get(currentIndex).height);

        // An empty or null appearance key hides the body-type row; otherwise the key is turned
        // into display text through the appearance pairs.
        String appearanceKey = charmList.list.get(currentIndex).appearance;
        if (!TextUtils.isEmpty(appearanceKey)) {
            mBodyTypeLayout.setVisibility(View.VISIBLE);
            String appearanceValue = findPairValue(Utility.getAppearanceData(), appearanceKey);
            mBodyTypeTextView.setText(appearanceValue);
        } else {
            mBodyTypeLayout.setVisibility(View.GONE);
        }

        // 이미지 뷰 페이저
        imagePagerAdapter.setDataSet(charmList.list.get(currentIndex).photos);
        // Setting the adapter again after changing its data makes the pager rebuild its pages from
        // the new photos before the indicator is attached again.
        mImageViewPager.setAdapter(imagePagerAdapter);

        // 성별에 따른 색상을 표시한다.
        int indicatorOvalSolid = R.drawable.oval_solid_80c6f5;
        if(TextUtils.equals(userGenderType, WowUApplication.GENDER_WOMAN)) {
            indicatorOvalSolid = R.drawable.oval_solid_56d8b2;
        }

        // 이미지 인디게이터
        mImageIndicator.setViewPager(mImageViewPager, getResources().getDimensionPixelSize(R.dimen.y20), getResources().getDimensionPixelSize(R.dimen.y25), R.drawable.oval_solid_ffffff_, indicatorOvalSolid);
    }

    /**
     * The next entry is shown through a runnable posted 200 ms later on the handler, not at once.
     */
    public void showNext() {
        handler.postDelayed(new AttractiveNextRunnable(this), 200);
    }

    /**
     * Animates child changes of the given layout, such as visibility changes, over the given
     * number of milliseconds.
     */
    private void enableLayoutTransition(ViewGroup viewGroup, long duration) {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(duration);

        viewGroup.setLayoutTransition(layoutTransition);
    }

    // 포인트 정보 업데이트를 위한 브로드 캐스트 전송
    void sendPointUpdateBroadcast(String point, String userGrade) {
        // Extras carry the point-update type, the point value under "value" and the grade under
        // "userGrade".
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", point);
        intent.putExtra("userGrade", userGrade);
        getContext().sendBroadcast(intent);
    }

    /**
     * Sends the list request; CharmListCallback is given this fragment to handle the reply.
     */
    private void loadCharmList() {
        String requestUrl = ServerApiConst.API_CHARM_LIST;
        RequestServerApi.getInstance().requestCharmList(requestUrl, new CharmListCallback(this));
    }

    /**
     * Dialog button presses come back to onDialogBtnClick, which decides what to do from the tag
     * passed here.
     */
    public void showTextPopup(String tag, String titleText, String contentText, String supplementaryText, String leftButton, String rightButton, String position) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, titleText, contentText, supplementaryText, -1, leftButton, rightButton);
        // A "position" bundle is attached only when position is non-empty.
        if (!TextUtils.isEmpty(position)) {
            Bundle data = new Bundle();
            data.putString("position", position);
            customDialog.setSimpleData(data);
        }
        customDialog.setBtnListener(this);
        customDialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * Broadcasts a view-refresh action whose type extra marks the attractive screen.
     */
    public void sendViewRefreshBroadcast() {
        Intent intent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_ATTRACTIVE);
        getContext().sendBroadcast(intent);
    }
}
