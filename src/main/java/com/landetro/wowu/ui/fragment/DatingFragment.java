/*
 * Shows a swipeable stack of recommended members and reports each action on a card to the server
 * as a match update. onCreateView wires the stack and requests the list, and swipes, clicks and
 * dialog buttons then flow through onCardSwiped, onClick and onDialogBtnClick. Some swipes are
 * held back first: the card is put back with swipeCard, a popup opens, and its button later
 * replays the swipe through swipeCardDelayed. Sending a flower opens another activity for a
 * result; onActivityResult and onResume then cooperate through pendingUserSeq, pendingDirection
 * and flowerSent to move that card off the stack on return.
 */
package com.landetro.wowu.ui.fragment;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.RecommendListData;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.network.element.RecommendListElement;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.PhotoInputActivity;
import com.landetro.wowu.ui.activity.SendFlowerMessageActivity;
import com.landetro.wowu.ui.adapter.RecommendCardStackAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cardstackview.CardStackLayoutManager;
import com.landetro.wowu.ui.custom.cardstackview.CardStackListener;
import com.landetro.wowu.ui.custom.cardstackview.CardStackView;
import com.landetro.wowu.ui.custom.cardstackview.Direction;
import com.landetro.wowu.ui.custom.cardstackview.StackFrom;
import com.landetro.wowu.ui.custom.cardstackview.SwipeableMethod;
import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the click listener for the card views, because the adapter is constructed with this
 * fragment. It also receives the CustomDialog button callbacks and the card stack events, so all
 * card interaction is handled in this one class.
 */
public class DatingFragment extends Fragment implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener, CardStackListener {

    public final static String INTENT_KEY_LAUNCH = "launch";

    /**
     * The same strings serve two roles here: VIEW, READ, DISLIKE, WOWU and ITSU are sent as
     * dateStatus, while WOWU, ITSU and ITEM are compared with a card's recommendType.
     */
    public final static String RECOMMENDTYPE_ITEM = "ITEM";
    public final static String RECOMMENDTYPE_VIEW = "VIEW";
    public final static String RECOMMENDTYPE_READ = "READ";
    public final static String RECOMMENDTYPE_REWIND = "REWIND";
    public final static String RECOMMENDTYPE_PICK = "PICK";
    public final static String RECOMMENDTYPE_WOWU = "WOWU";
    public final static String RECOMMENDTYPE_ITSU = "ITSU";
    public final static String RECOMMENDTYPE_DISLIKE = "DISLIKE";
    public final static String RECOMMENDTYPE_DEFT = "DEFT";

    public final String EMPTY_TYPE_FILTER = "FILTER";
    public final String EMPTY_TYPE_SWIPE = "SWIPE";

    public final static String TYPE_LIKE = "Like";
    public final static String TYPE_DISLIKE = "DisLike";

    /**
     * Shared by the send and the receive flower screens, so onActivityResult cannot tell which of
     * the two returned.
     */
    public final int REQUEST_CODE_FLOWER_MESSAGE = 0;

    @BindView(R.id.frag_dating_layout)
    RelativeLayout mDatingLayout;
    @BindView(R.id.frag_dating_flower)
    ImageView mBigFlower;
    @BindView(R.id.frag_dating_wow)
    ImageView mBigWow;

    @BindView(R.id.frag_main_dating_card_stack_view)
    CardStackView mCardStackView;
    @BindView(R.id.left_overlay_image)
    ImageView mLeftOverlayImage;
    @BindView(R.id.right_overlay_image)
    ImageView mRightOverlayImage;


    @BindView(R.id.frag_dating_list_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.frag_dating_list_empty_text)
    TextView mEmptyText;
    @BindView(R.id.frag_dating_list_empty_image)
    ImageView mEmptyImage;

    @BindView(R.id.frag_dating_info_text_layout)
    LinearLayout mInfoLayout;
    @BindView(R.id.frag_dating_info_text)
    TextView mInfoText;

    /**
     * Read once in onCreate and used to choose between the woman and man variants of images and of
     * the like status.
     */
    private String userGenderType = "";

    boolean flowerSent = false;

    private Vibrator vibrator;

    private DatabaseManager databaseManager;
    CardStackLayoutManager layoutManager;
    RecommendCardStackAdapter adapter;

    /**
     * Stays null until the list has been loaded. updateLeftOverlay, onCardSwiped, onCardRewound
     * and onDialogBtnClick index into it without a null check, so they rely on a loaded list.
     */
    RecommendListData recommendListData;

    private CountDownTimer cardTimer;
    /**
     * Set just before either flower screen opens, and read again in onActivityResult when the
     * screen returns.
     */
    private RecommendListData.Info currentInfo;

    int[] emptyImages = {
            R.drawable.image_empty_line_01,
            R.drawable.image_empty_line_02,
            R.drawable.image_empty_line_03,
            R.drawable.image_empty_line_04,
            R.drawable.image_empty_line_05
    };

    /**
     * nextInt(length) already yields 0 to length-1, and the bounds checks keep the result in that
     * range. With the five images, for example, index is one of 0 to 4.
     */
    final int randomEmptyImageIndex() {
        int minValue = 0;
        int maxValue = emptyImages.length - 1;

        Random randomIndex = new Random();
        int index = randomIndex.nextInt(maxValue + 1);

        if (index < minValue) {
            index = minValue;
        } else if (index > maxValue) {
            index = maxValue;
        }

        return index;
    }

    /**
     * -1 means no card is waiting for an automatic swipe, and an empty pendingDirection means the
     * same for the direction.
     */
    int pendingUserSeq = -1;
    String pendingDirection = "";

    /**
     * Taken from the INTENT_KEY_LAUNCH argument, and left false when the fragment has no
     * arguments.
     */
    boolean launched = false;

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, and all the
     * swipe and rewind tasks are posted to it.
     */
    private Handler handler = new Handler();

    /**
     * Cards of type WOWU, ITSU or ITEM get the dimmed dislike icon on the left overlay, and any
     * other type gets the skip selector. position must be a valid index into the loaded list.
     */
    void updateLeftOverlay(int position) {
        if (TextUtils.equals(recommendListData.body.list.get(position).recommendType, RECOMMENDTYPE_WOWU) ||
                TextUtils.equals(recommendListData.body.list.get(position).recommendType, RECOMMENDTYPE_ITSU) ||
                TextUtils.equals(recommendListData.body.list.get(position).recommendType, RECOMMENDTYPE_ITEM)) {
            mLeftOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_dislike_dimm);
        } else {
            mLeftOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_skip_selector);
        }
    }

    /**
     * Installs a fresh LayoutTransition so that children added, removed or shown and hidden in the
     * container animate over the given number of milliseconds.
     */
    private void setLayoutTransitionDuration(ViewGroup container, long duration) {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(duration);
        container.setLayoutTransition(transition);
    }

    /**
     * Fire-and-forget from this class's point of view: the result goes to a MatchUpdateCallback
     * that holds this fragment and the element that was sent.
     */
    void sendMatchUpdate(final MatchUpdateElement element) {
        RequestServerApi.getInstance().requestMatchUpdate(ServerApiConst.API_MATCH_UPDATE, element, new MatchUpdateCallback(this, element));
    }

    void sendPointBroadcast(String point, String level) {
        // getContext() is only usable while the fragment is attached, so a call after detaching
        // sends nothing.
        if (isAdded()) {
            Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
            intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
            intent.putExtra("value", point);
            intent.putExtra("userGrade", level);
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * Puts the card just swiped back onto the stack from the given direction, for a swipe that
     * waits for a popup. Posted to the main handler instead of being run inline.
     */
    private void swipeCard(final Direction direction) {
        handler.post(new SwipeTask(this, direction));
    }

    /**
     * Must run after ButterKnife.bind, because it reads the bound overlay images and the stack
     * view.
     */
    private void initCardStack() {
        layoutManager = new CardStackLayoutManager(getContext(), this);

        layoutManager.setStackFrom(StackFrom.None);
        layoutManager.setVisibleCount(3);
        layoutManager.setTranslationInterval(8.0f);
        layoutManager.setScaleInterval(0.95f);
        layoutManager.setSwipeThreshold(0.3f);
        layoutManager.setMaxDegree(20.0f);
        layoutManager.setDirections(Direction.HORIZONTAL);
        layoutManager.setCanScrollHorizontal(true);
        layoutManager.setCanScrollVertical(true);
        layoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        layoutManager.setOverlayInterpolator(new LinearInterpolator());
        layoutManager.setOverlayView(mLeftOverlayImage, mRightOverlayImage);
        mCardStackView.setLayoutManager(layoutManager);

        adapter = new RecommendCardStackAdapter(this, this);
        mCardStackView.setAdapter(adapter);

        // With change animations off, a notifyItemChanged on a card redraws it in place instead of
        // cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = mCardStackView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Any running timer is cancelled first, so only one exists at a time. It counts remainTime
     * milliseconds down to the next deck in mInfoText.
     */
    void startCardTimer(final int remainTime) {
        removeTimer();

        cardTimer = new DatingCountDownTimer(this, remainTime, 1000);

        cardTimer.start();
    }

    /**
     * Swipes the top card in the given direction, posted to the main handler.
     */
    private void swipeCardDelayed(final Direction direction) {
        handler.post(new DelayedSwipeTask(this, direction));
    }

    /**
     * Empty strings are sent for both fields of the request. The response goes to
     * DatingFragmentRecommendCallback, not back to this method.
     */
    final void loadRecommendList() {
        // 추천 리스트 요청
        RecommendListElement element = new RecommendListElement("", "");
        RequestServerApi.getInstance().requestRecommendList(ServerApiConst.API_RECOMMEND_LIST, element, new DatingFragmentRecommendCallback(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The gender is read only here, so a later change of gender takes effect only when the
        // fragment is created again.
        databaseManager = DatabaseManager.getSingleton(getContext());
        userGenderType = databaseManager.getUserGenderType();

        if (getArguments() != null) {
            launched = getArguments().getBoolean(INTENT_KEY_LAUNCH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dating, container, false);
        ButterKnife.bind(this, view);

        // Kept so that the flower button can vibrate, and released in onDestroyView.
        vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);

        // This receiver is registered in onCreateView and unregistered in onDestroyView.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
        intentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        getContext().registerReceiver(refreshReceiver, intentFilter);

        initCardStack();

        mBigFlower.setVisibility(View.GONE);
        mBigWow.setVisibility(View.GONE);

        // Only an exact match with GENDER_WOMAN selects the woman images; any other value,
        // including the empty default, gets the man variants.
        if (TextUtils.equals(userGenderType, WowUApplication.GENDER_WOMAN)) {
            mBigWow.setBackgroundResource(R.drawable.image_its_you_popup);

            mRightOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_like_female_normal);
        } else {
            mBigWow.setBackgroundResource(R.drawable.image_wow_popup);

            mRightOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_like_male_normal);
        }

        // Gives visibility changes inside mDatingLayout a one-second animation.
        setLayoutTransitionDuration(mDatingLayout, 1000);

        // 추천 리스트 요청
        loadRecommendList();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getContext().unregisterReceiver(refreshReceiver);

        // Cancels the countdown so that it does not tick after the views it updates are gone.
        removeTimer();

        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }

    }

    /**
     * Built when the fragment is constructed, so the same instance is registered and later
     * unregistered.
     */
    private BroadcastReceiver refreshReceiver = new DatingPushReceiver(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 꽃을 보낸 카드는 화면 복귀 시 위로 넘김
        if (requestCode == REQUEST_CODE_FLOWER_MESSAGE && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("flowerSend", false)) {
            // Records the card to move up and off the stack once the fragment resumes. This relies
            // on currentInfo still pointing at the card chosen before the flower screen opened.
            pendingDirection = "Top";
            pendingUserSeq = currentInfo.userSeq;
            flowerSent = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onActivityResult runs before onResume, so the flags it sets are seen here on return from
        // the flower screen. The automatic swipe only happens if the top card still belongs to
        // pendingUserSeq. pendingUserSeq is reset here; pendingDirection is cleared here when the
        // top card no longer matches, otherwise it stays set until onCardSwiped clears it.
        if (flowerSent) {
            flowerSent = false;

            if (pendingUserSeq != -1 && !TextUtils.isEmpty(pendingDirection)) {
                if (recommendListData != null) {
                    if (recommendListData.body.list != null) {
                        if (recommendListData.body.list.get(layoutManager.getTopPosition()).userSeq == pendingUserSeq) {
                            Direction direction = null;

                            // Any value other than the three names leaves direction null.
                            switch (pendingDirection) {
                                case "Top":
                                    direction = Direction.Top;
                                    break;
                                case "Left":
                                    direction = Direction.Left;
                                    break;
                                case "Right":
                                    direction = Direction.Right;
                                    break;
                            }

                            swipeCardDelayed(direction);
                        } else {
                            pendingDirection = "";
                        }
                    }
                }

                pendingUserSeq = -1;
            } else {
                // If the flower came back without a usable pending card, the whole list is
                // requested again instead.
                loadRecommendList();
            }
        }
    }

    public void removeTimer() {
        if (cardTimer != null) {
            cardTimer.cancel();
            cardTimer = null;
        }
    }

    /**
     * The card view's tag holds its adapter position as text, and that position indexes
     * recommendListData.body.list.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.frag_dating_item_layout) { // 상대정보 보기
            Intent intent = null;

            Object tag = view.getTag();

            if (tag != null) {
                // Integer.parseInt throws if the tag is not a plain number, for example "3" gives
                // 3.
                int index = Integer.parseInt(tag.toString());

                if (recommendListData != null) {
                    intent = new Intent(getContext(), DatingDetailActivity.class);
                    intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_RECOMMEND);
                    intent.putExtra("userSeq", recommendListData.body.list.get(index).userSeq);
                    intent.putExtra("photoUrl", recommendListData.body.list.get(index).memInfo.photos.get(0));
                }
            }

            if (intent != null) {
                // Shared element transitions exist from API 21 on. The names "image" and "bottom"
                // have to match the transition names used in DatingDetailActivity for the two
                // views to animate across. Older devices get a plain startActivity.
                if (Build.VERSION.SDK_INT >= 21) {
                    View imageView = view.findViewById(R.id.frag_dating_item_image);
                    imageView.setTransitionName("image");

                    Pair<View, String> pair1 = Pair.create(imageView, imageView.getTransitionName());

                    View bottomView = view.findViewById(R.id.frag_dating_item_bottom);
                    bottomView.setTransitionName("bottom");

                    Pair<View, String> pair2 = Pair.create(bottomView, bottomView.getTransitionName());
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1, pair2);

                    Bundle bundle = compat.toBundle();
                    startActivity(intent, bundle);
                } else {
                    startActivity(intent);
                }
            }

        } else if (view.getId() == R.id.frag_dating_item_flower_button) { // 꽃보내기
            Object tag = view.getTag();

            if (tag != null) {
                int index = Integer.parseInt(tag.toString());

                // Without a selfie ("Y"), only the selfie popup appears and no flower screen
                // opens.
                if (!TextUtils.equals(databaseManager.getSelfieYn(), "Y")) {
                    showTextPopup("selfie", getString(R.string.alarm), getString(R.string.selfie_noti), "", "", getString(R.string.ok), "");
                } else {
                    // VibrationEffect needs API 26, so older devices use the deprecated
                    // vibrate(long); both give a 1 ms pulse.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createOneShot(1, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(1);
                    }

                    currentInfo = recommendListData.body.list.get(index);

                    showFlowerPopup();
                }
            }
        } else if (view.getId() == R.id.frag_dating_flower_image) { // 꽃 메시지 받기
            Object tag = view.getTag();

            if (tag != null) {
                int index = Integer.parseInt(tag.toString());

                // Opening a received flower also sends READ and sets readYn to "Y" locally. A
                // later left swipe on this card then no longer raises the flower_dislike popup in
                // onCardSwiped.
                databaseManager.setFlowerMessageTutorialView(true);

                currentInfo = recommendListData.body.list.get(index);

                showFlowerReceivePopup();

                // 메시지 읽었다고 처리
                // 데이터 갱신
                MatchUpdateElement element = new MatchUpdateElement();
                element.setUserSeq(recommendListData.body.list.get(index).userSeq);
                element.setDateStatus(RECOMMENDTYPE_READ);
                element.setLocation("RECOMMEND");

                sendMatchUpdate(element);

                recommendListData.body.list.get(index).readYn = "Y";
            }
        }
    }

    public void setListCount() {
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {
    }

    @Override
    public void onCardSwiped(Direction direction) {
        // Swipes made while a direction is pending, such as the automatic upward move after a
        // flower was sent, skip the selfie, tutorial and match-update steps. They only clear the
        // pending direction and refresh the empty view or the left overlay.
        if (layoutManager.getTopPosition() > recommendListData.body.list.size() || !TextUtils.isEmpty(pendingDirection)) {
            pendingDirection = "";

            if (layoutManager.getTopPosition() == adapter.getItemCount()) {
                mCardStackView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);

                mEmptyText.setText(R.string.suggested_empty_2);

                int index = randomEmptyImageIndex();
                mEmptyImage.setBackgroundResource(emptyImages[index]);
            } else {
                updateLeftOverlay(layoutManager.getTopPosition());
            }

            return;
        }

        // From here the card just swiped sits at topPosition - 1, because the stack has already
        // advanced. For example, after the first card is swiped topPosition is 1 and the card is
        // at index 0.
        final String selfieYn = databaseManager.getSelfieYn();

        Log.d("devuser", "onCardSwiped selfieYn : " + selfieYn);

        // Without a selfie, every swipe is undone with swipeCard and nothing is reported. The
        // popup's right button leads to PhotoInputActivity.
        if (!TextUtils.equals(selfieYn, "Y")) {
            swipeCard(direction);

            showTextPopup("selfie", getString(R.string.alarm), getString(R.string.selfie_noti), "",  "", getString(R.string.ok), "");

            return;
        }

        // The first right swipe and the first left swipe each show their tutorial only once. The
        // flag is stored before the popup opens, and the card is put back until the tutorial's
        // button replays the swipe.
        if (TextUtils.equals(direction.toString(), "Right") && !databaseManager.getLikeTutorialView()) {
            databaseManager.setLikeTutorialView(true);
            swipeCard(direction);

            showTutorialPopup(TYPE_LIKE, "tutorial");
        } else if (TextUtils.equals(direction.toString(), "Left") && !databaseManager.getDisLikeTutorialView()){
            databaseManager.setDisLikeTutorialView(true);
            swipeCard(direction);

            showTutorialPopup(TYPE_DISLIKE, "tutorial");
        } else if (TextUtils.equals(recommendListData.body.list.get(layoutManager.getTopPosition() - 1).recommendType, RECOMMENDTYPE_ITEM) &&
                TextUtils.equals(recommendListData.body.list.get(layoutManager.getTopPosition() - 1).readYn, "N") &&
                TextUtils.equals(direction.toString(), "Left")) {
            // Reached on a left swipe of an ITEM card whose flower message is still unread (readYn
            // "N"). The card is put back and the flower_dislike popup lets the user either dismiss
            // it or read the message, as handled in onDialogBtnClick.
            swipeCard(direction);

            showTutorialPopup("", "flower_dislike");
        } else {
            String dateStatus = "";

            // A left swipe shows the title back button and reports DISLIKE. A right swipe hides it
            // and reports ITSU for women or WOWU otherwise. Any other direction leaves dateStatus
            // empty.
            if (TextUtils.equals(direction.toString(), "Left")) {
                ((MainActivity) getActivity()).setTitleBackButtonVisible(View.VISIBLE);

                dateStatus = RECOMMENDTYPE_DISLIKE;
            } else if (TextUtils.equals(direction.toString(), "Right")) {
                ((MainActivity) getActivity()).setTitleBackButtonVisible(View.GONE);

                dateStatus = TextUtils.equals(userGenderType, WowUApplication.GENDER_WOMAN) ? RECOMMENDTYPE_ITSU : RECOMMENDTYPE_WOWU;
            }

            // 데이터 갱신
            MatchUpdateElement element = new MatchUpdateElement();
            // The swiped card is at topPosition - 1, not at topPosition.
            element.setUserSeq(recommendListData.body.list.get(layoutManager.getTopPosition() - 1).userSeq);
            element.setDateStatus(dateStatus);
            element.setLocation("RECOMMEND");

            sendMatchUpdate(element);

            // topPosition equal to the item count means the last card is gone. For example, with 5
            // cards the stack empties after the fifth swipe, when topPosition reaches 5. The stack
            // is then replaced by the empty layout with a random picture.
            if (layoutManager.getTopPosition() == adapter.getItemCount()) {
                mCardStackView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);

                mEmptyText.setText(R.string.suggested_empty_2);

                int index = randomEmptyImageIndex();
                mEmptyImage.setBackgroundResource(emptyImages[index]);
            } else {
                updateLeftOverlay(layoutManager.getTopPosition());
            }
        }
    }

    @Override
    public void onCardRewound() {
        // After a rewind, topPosition points at the restored card.
        updateLeftOverlay(layoutManager.getTopPosition());

        // Only a rewind from the empty state shows the stack again. For example, with 5 cards
        // topPosition goes back to 4, and 4 + 1 equals the count.
        if (layoutManager.getTopPosition() + 1 == adapter.getItemCount()) {
            mCardStackView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }

        // Liked and item cards restart their heart animation when they return. The restart happens
        // only if the view exists and is not already running, and the view is then handed to the
        // adapter.
        if (TextUtils.equals(recommendListData.body.list.get(layoutManager.getTopPosition()).recommendType, RECOMMENDTYPE_WOWU) ||
                TextUtils.equals(recommendListData.body.list.get(layoutManager.getTopPosition()).recommendType, RECOMMENDTYPE_ITSU) ||
                TextUtils.equals(recommendListData.body.list.get(layoutManager.getTopPosition()).recommendType, RECOMMENDTYPE_ITEM)) {
            HeartLikeView view = (HeartLikeView) layoutManager.getTopView().findViewById(R.id.frag_dating_item_fluttering_layout);
            if (view != null && !view.isRunning()) {
                view.reInit(getContext());
                view.showHeartView();

                adapter.setHeartAnimation(view);
            }
        }
    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(View view, int position) {
        // Each card that appears is reported as VIEW. The null checks and the size test let this
        // run safely before the list has loaded.
        if (recommendListData != null) {
            if (recommendListData.body != null) {
                if (recommendListData.body.list != null) {
                    if (recommendListData.body.list.size() > position) {
                        // 데이터 갱신
                        MatchUpdateElement element = new MatchUpdateElement();
                        element.setUserSeq(recommendListData.body.list.get(position).userSeq);
                        element.setDateStatus(RECOMMENDTYPE_VIEW);
                        element.setLocation("RECOMMEND");

                        sendMatchUpdate(element);
                    }
                }
            }
        }
    }

    @Override
    public void onCardDisappeared(View view, int position) {

    }

    public void rewind() {
        // Posted to the handler like the swipes, so the rewind runs after the current callback
        // returns.
        handler.post(new DatingRewindTask(this));
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Each popup is recognised by the tag it was shown with. Every branch except the tutorial
        // and auth-error ones dismisses its dialog and returns early.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_NEW_DATING)) {
            loadRecommendList();

            dialog.dismiss();

            return;
        } else if (TextUtils.equals(dialog.getTag(), "selfie")) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                Intent intent = new Intent(getContext(), PhotoInputActivity.class);
                startActivity(intent);
            }

            dialog.dismiss();

            return;
        } else if (TextUtils.equals(dialog.getTag(), "flower_dislike")) {
            // In flower_dislike, the left button marks the card read before replaying the left
            // swipe. That lets the swipe pass the unread check in onCardSwiped and be reported as
            // DISLIKE.
            if (btnType == dialog.BTN_TYPE_LEFT) {
                recommendListData.body.list.get(layoutManager.getTopPosition()).readYn = "Y";

                swipeCardDelayed(Direction.Left);
            } else if (btnType == dialog.BTN_TYPE_RIGHT) {
                // The card was put back by swipeCard, so it is now at topPosition itself, not at
                // topPosition - 1.
                currentInfo = recommendListData.body.list.get(layoutManager.getTopPosition());

                showFlowerReceivePopup();

                // 메시지 읽었다고 처리
                // 데이터 갱신
                MatchUpdateElement element = new MatchUpdateElement();
                element.setUserSeq(recommendListData.body.list.get(layoutManager.getTopPosition()).userSeq);
                element.setDateStatus(RECOMMENDTYPE_READ);
                element.setLocation("RECOMMEND");

                sendMatchUpdate(element);

                recommendListData.body.list.get(layoutManager.getTopPosition()).readYn = "Y";
            }

            dialog.dismiss();

            return;
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_TUTORIAL)) {
            // items.get(0) carries the order string given to showTutorialPopup. TYPE_LIKE
            // swipes right and anything else swipes left. This branch does not return; it falls
            // through to the dismiss at the end.
            if (btnType == dialog.BTN_TYPE_RIGHT && items != null) {
                if (TextUtils.equals(items.get(0), TYPE_LIKE)) {
                    swipeCardDelayed(Direction.Right);
                } else {
                    swipeCardDelayed(Direction.Left);
                }
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            // On an auth error, the chat table is reset, local files are deleted and the
            // preferences are cleared. The app is then finished and IntroActivity is started.
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

            // A failed file deletion is only printed, and the rest of the reset still runs.
            try {
                FileUtils.deleteFileAll();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

            databaseManager.clearPreferenceData();

            ((MainActivity) getActivity()).applicationFinish();

            Intent intent = new Intent(getContext(), IntroActivity.class);
            startActivity(intent);
        }

        // Reached by the tutorial and auth-error branches, and by any tag that no branch matches.
        dialog.dismiss();
    }

    /**
     * Requires currentInfo to be set first. When the flower screen returns RESULT_OK with
     * flowerSend set to true, onActivityResult queues this card for an upward swipe.
     */
    public void showFlowerPopup() {
        Intent intent = new Intent(getContext(), SendFlowerMessageActivity.class);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_CALL, "RECOMMEND");
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_TYPE, SendFlowerMessageActivity.TYPE_SEND);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_USERSEQ, currentInfo.userSeq);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_PHOTOURL, databaseManager.getUserPhotoUrl());
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_OTHER_NICKNAME, currentInfo.memInfo.nickname);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MY_NICKNAME, databaseManager.getUserNickname());
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_FLOWER_LEVEL, currentInfo.memInfo.sendableItemLevel);
        startActivityForResult(intent, REQUEST_CODE_FLOWER_MESSAGE);
    }

    /**
     * Shows a flower message the other member sent to this user: the sender's first photo, item
     * level, message and send date. It uses the same request code as showFlowerPopup.
     */
    public void showFlowerReceivePopup() {
        Intent intent = new Intent(getContext(), SendFlowerMessageActivity.class);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_CALL, "RECOMMEND");
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_TYPE, SendFlowerMessageActivity.TYPE_RECEIVE);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_PHOTOURL, currentInfo.memInfo.photos.get(0));
        // The nickname keys are filled the other way round from showFlowerPopup: OTHER_NICKNAME
        // gets this user's own nickname, and MY_NICKNAME gets the other member's.
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_OTHER_NICKNAME, databaseManager.getUserNickname());
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MY_NICKNAME, currentInfo.memInfo.nickname);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_FLOWER_LEVEL, currentInfo.rcvItemLevel);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MESSAGE, currentInfo.message);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MESSAGE_DATE, currentInfo.messageSendDate);
        startActivityForResult(intent, REQUEST_CODE_FLOWER_MESSAGE);
    }

    /**
     * The tag becomes the fragment tag, and onDialogBtnClick later matches on it through
     * dialog.getTag(). The dialog's button presses come back to this fragment.
     */
    public void showTextPopup(String tag, String titleText, String text, String subText, String btnMiddleText, String btnRightText, String position) {
        CustomDialog dialog = new CustomDialog();

        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, titleText, text, subText, -1, btnMiddleText, btnRightText);

        // The position extra is attached only when it is non-empty, so callers that pass "" send
        // no arguments bundle.
        if (!TextUtils.isEmpty(position)) {
            Bundle args = new Bundle();
            args.putString("position", position);
            dialog.setSimpleData(args);
        }

        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * order is attached under "type" only when non-empty. The flower_dislike popup therefore
     * carries no order, while the like and dislike tutorials carry TYPE_LIKE or TYPE_DISLIKE.
     */
    public void showTutorialPopup(String order, String tag) {
        CustomDialog dialog = new CustomDialog();

        dialog.setTypeWithData(dialog.VIEW_TYPE_TUTORIAL, "", "", "", -1, "", "");

        if (!TextUtils.isEmpty(order)) {
            Bundle args = new Bundle();
            args.putString("type", order);
            dialog.setSimpleData(args);
        }

        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * Cancelling a dialog runs no code here. A card put back by swipeCard then stays on top until
     * the user swipes it again.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

}
