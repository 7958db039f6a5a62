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
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.data.RecommendListData;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.network.element.RecommendListElement;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.PhotoInputActivity;
import com.landetro.wowu.ui.activity.SendFlowerMessageActivity;
import com.landetro.wowu.ui.adapter.RecommendAdapter_;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.cardstackview.CardStackLayoutManager;
import com.landetro.wowu.ui.custom.cardstackview.CardStackListener;
import com.landetro.wowu.ui.custom.cardstackview.CardStackView;
import com.landetro.wowu.ui.custom.cardstackview.Direction;
import com.landetro.wowu.ui.custom.cardstackview.RewindAnimationSetting;
import com.landetro.wowu.ui.custom.cardstackview.StackFrom;
import com.landetro.wowu.ui.custom.cardstackview.SwipeableMethod;
import com.landetro.wowu.ui.custom.heartview.hearthikesview.HeartLikeView;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class DatingFragment extends Fragment implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener, CardStackListener {

    public final static String INTENT_KEY_LAUNCH = "launch";

    /**
     * These strings are sent as dateStatus in match updates and compared with each card's
     * recommendType.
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

    private String userGenderType = "";

    boolean flowerSent = false;

    private Vibrator vibrator;

    private DatabaseManager databaseManager;
    CardStackLayoutManager layoutManager;
    RecommendAdapter_ adapter;

    RecommendListData recommendListData;

    private CountDownTimer cardTimer;
    private RecommendListData.Info currentInfo;

    int[] emptyImages = {
            R.drawable.image_empty_line_01,
            R.drawable.image_empty_line_02,
            R.drawable.image_empty_line_03,
            R.drawable.image_empty_line_04,
            R.drawable.image_empty_line_05
    };

    /**
     * Returns an index into emptyImages, from 0 to 4 for the five images.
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
     * -1 means no pending user. An empty pendingDirection means no pending automatic swipe.
     */
    int pendingUserSeq = -1;
    String pendingDirection = "";

    boolean launched = false;

    private Handler handler = new Handler();

    /**
     * Requires recommendListData to be loaded and position to be within the list. WOWU, ITSU and
     * ITEM cards get the dimmed dislike icon on the left overlay; all other cards get the skip
     * selector.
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

    private void setLayoutTransitionDuration(ViewGroup container, long duration) {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(duration);
        container.setLayoutTransition(transition);
    }

    /**
     * The response arrives asynchronously. The isAdded check keeps getActivity() and getString()
     * from being used after the fragment has detached. Any missing key throws JSONException, which
     * is swallowed, so the remaining steps for that response are skipped.
     */
    void sendMatchUpdate(final MatchUpdateElement element) {
        RequestServerApi.getInstance().requestMatchUpdate("/v3/match/update/", element,
                new RequestServerApi.RequestServerApiListener() {

                    @Override
                    public void onRequestServerApiListener(String response) {
                        if (isAdded()) {
                            final JSONObject job;

                            try {
                                job = new JSONObject(response);

                                if (job != null) {
                                    if (TextUtils.equals(job.getString("resultCode"), "1000")) {
                                        Intent intent = null;
                                        // Only a WOWU status opens chat. The extra "type" is
                                        // "itsu" when userGenderType is "20" and "wow" otherwise.
                                        if (TextUtils.equals(element.dateStatus, RECOMMENDTYPE_WOWU)) {
                                            if (TextUtils.equals(userGenderType, "20")) {
                                                intent = new Intent("com.landetro.wowu.ACTION_CHAT");
                                                intent.putExtra("type", "itsu");
                                            } else {
                                                intent = new Intent("com.landetro.wowu.ACTION_CHAT");
                                                intent.putExtra("type", "wow");
                                            }

                                            intent.putExtra("roomSeq", job.getInt("roomSeq"));
                                            intent.putExtra("gradeCardShow", job.getBoolean("gradeCardShow"));
                                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                            // These flags bring an existing chat activity forward
                                            // instead of stacking a new one on top.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                            intent.putExtra("userPhotoUrl", recommendListData.body.list.get(layoutManager.getTopPosition() - 1).memInfo.photos.get(0));
                                        }

                                        ((MainActivity) getActivity()).setTabCount(job.getInt("favorCount"), job.getInt("readCount"));

                                        // A non-zero questionIdx marks the user info as incomplete
                                        // and, one second later, broadcasts a "question" push.
                                        if (job.getInt("questionIdx") != 0) {
                                            databaseManager.setUserInfoCompleteYN(false);

                                            final int questionIdx = job.getInt("questionIdx");

                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent("com.landetro.wowu.ACTION_PUSH_RECEIVER");
                                                    intent.putExtra("type", "question");
                                                    intent.putExtra("questionIdx", questionIdx);
                                                    getActivity().sendBroadcast(intent);
                                                }

                                            }, 1000);
                                        }

                                        if (intent != null) {
                                            startActivity(intent);
                                        }

                                        // levelUpYn is read as a boolean and compared as its
                                        // string form, so only a true value sends the point
                                        // broadcast.
                                        if (TextUtils.equals(job.getBoolean("levelUpYn") + "", "true")) {
                                            sendPointBroadcast(job.getInt("point") + "", String.valueOf(job.getInt("level")));
                                        }
                                    } else if (TextUtils.equals(job.getString("resultCode"), "8000")) {
                                        databaseManager.setAlarmWow("N");
                                        showTextPopup("auth_error", getString(R.string.alarm), getString(R.string.error_auth_message), "", "", getString(R.string.ok), "");
                                    }
                                }
                            } catch (JSONException jex) {

                            }
                        }
                    }

                }
        );
    }

    void sendPointBroadcast(String point, String level) {
        if (isAdded()) {
            Intent intent = new Intent("com.landetro.wowu.ACTION_UPDATE");
            intent.putExtra("type", "point");
            intent.putExtra("value", point);
            intent.putExtra("userGrade", level);
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * The swipe is posted to the main handler instead of being run inline.
     */
    private void swipeCard(final Direction direction) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                layoutManager.setDirection(direction);
                layoutManager.swipe(0);
            }
        });
    }

    /**
     * With these settings three cards are visible, a card is swiped once it is dragged 30 % of the
     * way, and it tilts at most 20 degrees. Only horizontal swipe directions are allowed.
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

        adapter = new RecommendAdapter_(this, this);
        mCardStackView.setAdapter(adapter);

        // Turning off change animations keeps notifyDataSetChanged from cross-fading the cards
        // when a new list is set.
        RecyclerView.ItemAnimator itemAnimator = mCardStackView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Any running timer is cancelled first, so only one exists at a time. It fires once after 1000
     * ms and then swipes left.
     */
    void startCardTimer(final int position) {
        removeTimer();

        cardTimer = new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                swipeCardDelayed(Direction.Left);
            }
        };

        cardTimer.start();
    }

    /**
     * This posts a runnable that posts the swipe again, so the swipe runs two turns of the main
     * message queue later.
     */
    private void swipeCardDelayed(final Direction direction) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                swipeCard(direction);
            }
        });
    }

    final void loadRecommendList() {
        // 추천 리스트 요청
        RecommendListElement element = new RecommendListElement("", "");
        RequestServerApi.getInstance().requestRecommendList("/v4/recommend/list/", element,
                new RequestServerApi.RequestServerApiListener() {

                    @Override
                    public void onRequestServerApiListener(String response) {
                        JSONObject job = null;

                        if (isAdded()) {
                            try {
                                job = new JSONObject(response);

                                if (job != null) {
                                    if (TextUtils.equals(job.getString("resultCode"), "1000")) {
                                        recommendListData = RecommendListData.parsing(job.getString("body"));

                                        final RecommendListData pData = recommendListData;

                                        // Each "directions" entry that has both "selfie" and
                                        // "direction" replays one programmatic swipe: "Top"
                                        // becomes a right swipe, "Left" a left swipe, and anything
                                        // else is ignored. The 1000 ms delay makes these swipes
                                        // run after adapter.setData below has filled the stack.
                                        if (job.has("directions")) {
                                            final JSONArray jArr = job.getJSONArray("directions");
                                            final int listSize = pData.body.list.size();

                                            if (listSize > 0 && jArr.length() > 0) {
                                                handler.postDelayed(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        for (int i = 0; i < jArr.length(); i++) {
                                                            JSONObject ttJob = jArr.optJSONObject(i);

                                                            if (ttJob.has("selfie") && ttJob.has("direction")) {
                                                                int index = 0;
                                                                String direction = "";

                                                                try {
                                                                    index = ttJob.getInt("selfie");
                                                                    direction = ttJob.getString("direction");
                                                                } catch (JSONException jex) {

                                                                }

                                                                // "selfie" is only checked against the list size and
                                                                // does not pick which card is swiped. If parsing
                                                                // fails, index stays 0 and direction stays "", so no
                                                                // swipe happens.
                                                                if (index <= listSize) {
                                                                    if (TextUtils.equals(direction, "Top")) {
                                                                        swipeCardDelayed(Direction.Right);
                                                                    } else if (TextUtils.equals(direction, "Left")) {
                                                                        swipeCardDelayed(Direction.Left);
                                                                    }
                                                                }
                                                            } else {
                                                                showTextPopup("tutorial", getString(R.string.alarm), getString(R.string.tutorial_text_01),
                                                                        getString(R.string.tutorial_text_02), getString(R.string.tutorial_text_03),
                                                                        getString(R.string.ok), ttJob.toString());
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }, 1000);
                                            }
                                        }

                                        adapter.setData(pData);
                                        adapter.notifyDataSetChanged();

                                        setListCount();

                                        // With a non-empty list, the boost position, the tab-count
                                        // broadcast and the first card's overlay and heart are set
                                        // up. With an empty list, the empty layout is shown
                                        // instead.
                                        if (pData.body.list.size() > 0) {
                                            mCardStackView.setVisibility(View.VISIBLE);
                                            mEmptyLayout.setVisibility(View.GONE);

                                            ((MainActivity) getActivity()).setBoostPosition(job.getInt("boostPosition"), job.getInt("boostDirection"));

                                            // The tab-count broadcast is sent only while this
                                            // fragment is the current one in MainActivity.
                                            if (DatingFragment.class.isInstance(((MainActivity) getActivity()).getCurrentFragment())) {
                                                // 추천리스트를 받은 이후 탭 카운드 새로고침(메인브로드 캐스트)
                                                Intent intent = new Intent("com.landetro.wowu.ACTION_UPDATE");
                                                intent.putExtra("type", "tab");
                                                intent.putExtra("mainType", 2);
                                                getActivity().sendBroadcast(intent);
                                            }

                                            updateLeftOverlay(0);

                                            mInfoLayout.setVisibility(View.GONE);

                                            // The heart animation starts only for a WOWU or ITSU
                                            // first card, and only if it is not already running.
                                            if (TextUtils.equals(pData.body.list.get(0).recommendType, RECOMMENDTYPE_WOWU) || TextUtils.equals(pData.body.list.get(0).recommendType, RECOMMENDTYPE_ITSU)) {
                                                HeartLikeView view = (HeartLikeView) layoutManager.getTopView().findViewById(R.id.frag_dating_item_fluttering_layout);
                                                if (view != null && !view.isRunning()) {
                                                    view.reInit(getContext());
                                                    view.showHeartView();

                                                    adapter.setHeartAnimation(view);
                                                }
                                            }
                                        } else { // 빈화면
                                            mCardStackView.setVisibility(View.GONE);
                                            mEmptyLayout.setVisibility(View.VISIBLE);

                                            if (TextUtils.equals(userGenderType, "20")) {
                                                mLeftOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_like_female_normal);
                                                mRightOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_like_male_normal);
                                            } else {
                                                mRightOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_like_male_normal);
                                                mLeftOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_like_female_normal);
                                            }

                                            // commitPosition 1 picks the first empty-state text;
                                            // any other value picks the second.
                                            if (job.getInt("commitPosition") == 1) {
                                                mEmptyText.setText(R.string.suggested_empty_1);
                                            } else {
                                                mEmptyText.setText(R.string.suggested_empty_2);
                                            }

                                            int index = randomEmptyImageIndex();
                                            mEmptyImage.setBackgroundResource(emptyImages[index]);
                                        }

                                        ((MainActivity) getActivity()).setTabCount(job.getInt("favorCount"), job.getInt("readCount"));
                                    } else if (TextUtils.equals(job.getString("resultCode"), "8000")) {
                                        databaseManager.setAlarmWow("N");
                                        showTextPopup("auth_error", getString(R.string.alarm), getString(R.string.error_auth_message), "", "", getString(R.string.ok), "");
                                    }
                                }
                            } catch (JSONException jex) {

                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        databaseManager = DatabaseManager.getSingleton(getContext());
        userGenderType = databaseManager.getUserGenderType();

        vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);

        if (getArguments() != null) {
            launched = getArguments().getBoolean(INTENT_KEY_LAUNCH);
        }

        // This receiver is registered in onCreate and unregistered in onDestroyView.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landetro.wowu.ACTION_VIEW_REFRESH");
        intentFilter.addAction("com.landetro.wowu.ACTION_PUSH_MESSAGE_RECEIVE");
        getContext().registerReceiver(refreshReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dating, container, false);
        ButterKnife.bind(this, view);

        initCardStack();

        mBigFlower.setVisibility(View.GONE);
        mBigWow.setVisibility(View.GONE);

        // userGenderType "20" gets the its-you popup image and the female like icon; any other
        // value gets the wow image and the male icon.
        if (TextUtils.equals(userGenderType, "20")) {
            mBigWow.setBackgroundResource(R.drawable.image_its_you_popup);

            mRightOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_like_female_normal);
        } else {
            mBigWow.setBackgroundResource(R.drawable.image_wow_popup);

            mRightOverlayImage.setBackgroundResource(R.drawable.icon_menu_button_like_male_normal);
        }

        // The 1000 ms layout transition animates visibility changes inside mDatingLayout.
        setLayoutTransitionDuration(mDatingLayout, 1000);

        // 추천 리스트 요청
        loadRecommendList();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getContext().unregisterReceiver(refreshReceiver);

        removeTimer();

        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }

    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.landetro.wowu.ACTION_VIEW_REFRESH")) {
                // A missing "status" extra reads as 0 and shows the "refresh_recommend" popup,
                // whose button reloads the list. Statuses without their own branch send a "normal"
                // push broadcast after one second.
                int status = intent.getIntExtra("status", 0);
                // 503 turns the wow alarm off and opens the "auth_error" popup.
                if (status == 503) {
                    databaseManager.setAlarmWow("N");
                    showTextPopup("auth_error", getString(R.string.alarm), getString(R.string.error_auth_message), "", "", getString(R.string.ok), "");
                } else if (status == 502) {
                    databaseManager.setAlarmWow("N");
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showTextPopup("", getString(R.string.alarm), getString(R.string.photo_input_error_4), "", "", getString(R.string.ok), "");
                        }
                    }, 200);
                } else if (status == 500) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent("com.landetro.wowu.ACTION_PUSH_RECEIVER");
                            intent.putExtra("type", "one_to_one");
                            getActivity().sendBroadcast(intent);
                        }

                    }, 1000);

                } else if (status == -1 || status == 0) {
                    showTextPopup("refresh_recommend", getString(R.string.alarm), getString(R.string.error_server_fail_text_3), "", "", getString(R.string.ok), "");
                } else {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent("com.landetro.wowu.ACTION_PUSH_RECEIVER");
                            intent.putExtra("type", "normal");
                            getActivity().sendBroadcast(intent);
                        }

                    }, 1000);
                }
            } else if (TextUtils.equals(intent.getAction(), "com.landetro.wowu.ACTION_PUSH_MESSAGE_RECEIVE")) {
                String type = intent.getStringExtra("type");

                // Every push type except "house_rules" sends a "noti_dating" broadcast after one
                // second. "house_rules" refreshes the house rules and, when userStatusYn is true,
                // marks the user info as incomplete.
                if (!TextUtils.equals(type, "house_rules")) {
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent("com.landetro.wowu.ACTION_PUSH_RECEIVER");
                            intent.putExtra("type", "noti_dating");
                            getActivity().sendBroadcast(intent);
                        }

                    }, 1000);
                } else {
                    DatabaseManager.getSingleton(getContext()).requestDataBase(DatabaseManager.REQUEST_TYPE_GET_HOUSE_RULES, null);

                    if (intent.getBooleanExtra("userStatusYn", false)) {
                        DatabaseManager.getSingleton(getContext()).setUserInfoCompleteYN(false);
                    }
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 꽃을 보낸 카드는 화면 복귀 시 위로 넘김
        if (requestCode == REQUEST_CODE_FLOWER_MESSAGE && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("flowerSend", false)) {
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
        // pendingUserSeq. pendingUserSeq is reset here, but pendingDirection stays set until
        // onCardSwiped clears it.
        if (flowerSent) {
            flowerSent = false;

            if (pendingUserSeq != -1 && !TextUtils.isEmpty(pendingDirection)) {
                if (recommendListData != null) {
                    if (recommendListData.body.list != null) {
                        if (recommendListData.body.list.get(layoutManager.getTopPosition()).userSeq == pendingUserSeq) {
                            Direction direction = null;

                            // onActivityResult only ever assigns "Top". Any other string leaves
                            // direction null.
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
                        }
                    }
                }

                pendingUserSeq = -1;
            } else {
                // The list is reloaded only when flowerSent is set but no pending user or
                // direction was recorded.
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

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.frag_dating_item_layout) { // 상대정보 보기
            Intent intent = null;

            Object obj = view.getTag();

            if (obj != null) {
                // The view tag holds the card's adapter position as a string.
                int index = Integer.parseInt(obj.toString());

                if (recommendListData != null) {
                    intent = new Intent(getContext(), DatingDetailActivity.class);
                    intent.putExtra("callType", "RECOMMEND");
                    intent.putExtra("userSeq", recommendListData.body.list.get(index).userSeq);
                    intent.putExtra("photoUrl", recommendListData.body.list.get(index).memInfo.photos.get(0));
                }
            }

            if (intent != null) {
                // Shared-element transitions need API 21. The names "image" and "bottom" set here
                // are the ones the pairs carry to DatingDetailActivity.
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
            Object obj = view.getTag();

            if (obj != null) {
                int index = Integer.parseInt(obj.toString());

                // Without selfieYn "Y", no flower can be sent and the selfie popup opens instead.
                if (!TextUtils.equals(databaseManager.getSelfieYn(), "Y")) {
                    showTextPopup("selfie", getString(R.string.alarm), getString(R.string.selfie_noti), "", "", getString(R.string.ok), "");
                } else {
                    // VibrationEffect exists from API 26 on. Both paths vibrate for 1 ms.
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
            Object obj = view.getTag();

            if (obj != null) {
                int index = Integer.parseInt(obj.toString());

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

                // Marking the card read locally keeps a later left swipe from opening the
                // "flower_dislike" popup again.
                recommendListData.body.list.get(index).readYn = "Y";
            }
        }
    }

    public void setListCount() {
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {
    }

    /**
     * The swiped card is read at getTopPosition() - 1, so this handler relies on the top position
     * having already moved past the card that was just swiped. The early return covers two cases:
     * a top position beyond the list, or a swipe started from onResume after a flower was sent.
     * Both only refresh the empty state or the overlay and send no match update. Clearing
     * pendingDirection here is what lets the next swipe be handled normally.
     */
    @Override
    public void onCardSwiped(Direction direction) {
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

        final String selfieYn = databaseManager.getSelfieYn();

        // Without a selfie, no match update is sent and the selfie popup is shown.
        Log.d("devuser", "onCardSwiped selfieYn : " + selfieYn);

        if (!TextUtils.equals(selfieYn, "Y")) {
            swipeCard(direction);

            showTextPopup("selfie", getString(R.string.alarm), getString(R.string.selfie_noti), "",  "", getString(R.string.ok), "");

            return;
        }

        // The first right swipe and the first left swipe each show their tutorial once. The seen
        // flag is stored before the popup opens.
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
            swipeCard(direction);

            showTutorialPopup("", "flower_dislike");
        } else {
            String dateStatus = "";

            if (TextUtils.equals(direction.toString(), "Left")) {
                ((MainActivity) getActivity()).setTitleBackButtonVisible(View.VISIBLE);

                dateStatus = RECOMMENDTYPE_DISLIKE;
            } else if (TextUtils.equals(direction.toString(), "Right")) {
                ((MainActivity) getActivity()).setTitleBackButtonVisible(View.GONE);

                // A right swipe is sent as ITSU when userGenderType is "20" and as WOWU otherwise.
                dateStatus = TextUtils.equals(userGenderType, "20") ? RECOMMENDTYPE_ITSU : RECOMMENDTYPE_WOWU;
            }

            // 데이터 갱신
            MatchUpdateElement element = new MatchUpdateElement();
            element.setUserSeq(recommendListData.body.list.get(layoutManager.getTopPosition() - 1).userSeq);
            element.setDateStatus(dateStatus);
            element.setLocation("RECOMMEND");

            sendMatchUpdate(element);

            // Once the top position reaches the item count, the stack is spent and the empty
            // layout is shown.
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
        updateLeftOverlay(layoutManager.getTopPosition());

        // top + 1 == item count means the card brought back is the last one, so the stack is shown
        // again and the empty layout hidden.
        if (layoutManager.getTopPosition() + 1 == adapter.getItemCount()) {
            mCardStackView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }

        // Unlike the first card after loading, ITEM cards also get the heart animation on rewind.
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

    /**
     * Every card that appears sends a VIEW update, but only when the list is loaded and position
     * is within it.
     */
    @Override
    public void onCardAppeared(View view, int position) {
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
        handler.post(new Runnable() {
            @Override
            public void run() {
                layoutManager.setDirection(Direction.Top);
                layoutManager.swipe(RewindAnimationSetting.DEFAULT);
            }
        });
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int id, boolean isChecked, int type, ArrayList<String> listValue) {
        // The dialog tag chooses the branch here. A popup shown with an empty tag only reaches the
        // final dismiss.
        if (TextUtils.equals(dialog.getTag(), "refresh_recommend")) {
            loadRecommendList();

            dialog.dismiss();

            return;
        } else if (TextUtils.equals(dialog.getTag(), "selfie")) {
            // Button id 2 opens photo input. Any other button only dismisses.
            if (id == 2) {
                Intent intent = new Intent(getContext(), PhotoInputActivity.class);
                startActivity(intent);
            }

            dialog.dismiss();

            return;
        } else if (TextUtils.equals(dialog.getTag(), "flower_dislike")) {
            // readYn is set to "Y" before the left swipe, so the swipe gets past the unread-ITEM
            // check in onCardSwiped and is sent as a dislike.
            if (id == 1) {
                recommendListData.body.list.get(layoutManager.getTopPosition()).readYn = "Y";

                swipeCardDelayed(Direction.Left);
            } else if (id == 2) {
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
        } else if (TextUtils.equals(dialog.getTag(), "tutorial")) {
            // listValue.get(0) carries the order string given to showTutorialPopup. TYPE_LIKE
            // swipes right and anything else swipes left. This branch does not return; it falls
            // through to the dismiss at the end.
            if (id == 2 && listValue != null) {
                if (TextUtils.equals(listValue.get(0), TYPE_LIKE)) {
                    swipeCardDelayed(Direction.Right);
                } else {
                    swipeCardDelayed(Direction.Left);
                }
            }
        } else if (TextUtils.equals(dialog.getTag(), "auth_error")) {
            // Local database, files and preferences are cleared before the app finishes and
            // IntroActivity starts. An IOException while deleting files is printed, and the
            // clearing continues.
            databaseManager.requestDataBase(201, null);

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

        dialog.dismiss();
    }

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
     * In receive mode the nickname extras are the reverse of showFlowerPopup: OTHER_NICKNAME gets
     * the user's own nickname and MY_NICKNAME gets the card's. The card must have at least one
     * photo.
     */
    public void showFlowerReceivePopup() {
        Intent intent = new Intent(getContext(), SendFlowerMessageActivity.class);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_CALL, "RECOMMEND");
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_TYPE, SendFlowerMessageActivity.TYPE_RECEIVE);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_PHOTOURL, currentInfo.memInfo.photos.get(0));
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_OTHER_NICKNAME, databaseManager.getUserNickname());
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MY_NICKNAME, currentInfo.memInfo.nickname);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_FLOWER_LEVEL, currentInfo.rcvItemLevel);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MESSAGE, currentInfo.message);
        intent.putExtra(SendFlowerMessageActivity.INTENT_KEY_MESSAGE_DATE, currentInfo.messageSendDate);
        startActivityForResult(intent, REQUEST_CODE_FLOWER_MESSAGE);
    }

    /**
     * position is put into the dialog arguments only when it is non-empty. The tag later routes
     * the button click in onDialogBtnClick.
     */
    public void showTextPopup(String tag, String titleText, String text, String subText, String btnMiddleText, String btnRightText, String position) {
        CustomDialog dialog = new CustomDialog();

        dialog.setTypeWithData(100, titleText, text, subText, -1, btnMiddleText, btnRightText);

        if (!TextUtils.isEmpty(position)) {
            Bundle args = new Bundle();
            args.putString("position", position);
            dialog.setSimpleData(args);
        }

        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * order is stored under "type". For the "tutorial" tag it should be TYPE_LIKE or TYPE_DISLIKE,
     * because onDialogBtnClick compares against TYPE_LIKE.
     */
    public void showTutorialPopup(String order, String tag) {
        CustomDialog dialog = new CustomDialog();

        dialog.setTypeWithData(112, "", "", "", -1, "", "");

        if (!TextUtils.isEmpty(order)) {
            Bundle args = new Bundle();
            args.putString("type", order);
            dialog.setSimpleData(args);
        }

        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

}
