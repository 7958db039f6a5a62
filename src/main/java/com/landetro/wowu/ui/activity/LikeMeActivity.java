/*
 * Shows a three-column grid of users who liked the current user, and lets the user open a profile,
 * delete entries, or view a timed help panel. onCreate binds views, registers a receiver for push
 * and refresh broadcasts, and reads the stored gender, which chooses between wowList and itsuList.
 * It then requests the list; server replies go to callback objects built with this activity. Taps
 * on views with the item layout id reach onClick: in edit mode they toggle selection and update
 * the delete badge, otherwise they open DatingDetailActivity. Deletes, and the logout on an auth
 * error, run through CustomDialog and are routed by tag in onDialogBtnClick.
 */
package com.landetro.wowu.ui.activity;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeMeListData;
import com.landetro.wowu.network.element.LikeMeRemoveElement;
import com.landetro.wowu.ui.adapter.LikeMeAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class LikeMeActivity extends BaseActivity implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener {
    /**
     * Latest list response. onClick ignores item taps while it is null, but the delete branch of
     * onTitleClick reads it unchecked, so it must be set before delete can be pressed.
     */
    LikeMeListData.ResponseLikeMeListData responseData;
    LikeMeAdapter adapter;
    private GridLayoutManager layoutManager;
    private DatabaseManager databaseManager;
    //관련 뷰

    @BindView(R.id.activity_like_me_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_like_me_filter_pass_text)
    TextView mPassCountView;
    @BindView(R.id.activity_like_me_filter_not_pass_text)
    TextView mNotPassCountView;
    @BindView(R.id.activity_like_me_total_text)
    TextView mTotalCountView;
    @BindView(R.id.activity_like_me_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.activity_like_me_empty_image)
    ImageView mEmptyImage;
    @BindView(R.id.activity_like_me_induce_premium_layout)
    LinearLayout mPremiumInfoLayout;
    @BindView(R.id.activity_like_me_induce_premium_button)
    TextView mPremiumButton;
    @BindView(R.id.activity_like_me_induce_premium_text_1)
    TextView mLikeMeCountView;
    @BindView(R.id.activity_like_me_induce_premium_image)
    ImageView mLikeMeImage;

    @BindView(R.id.activity_like_me_heart_layout)
    LinearLayout mHeartLayout;
    @BindView(R.id.activity_like_me_heart_arrow)
    View mHeartArrow;
    @BindView(R.id.activity_like_me_heart_layout_parent)
    LinearLayout mHeartParentLayout;
    @BindView(R.id.activity_like_me_heart_text_1)
    LinearLayout mHeartText_1;
    @BindView(R.id.activity_like_me_heart_text_2)
    LinearLayout mHeartText_2;
    @BindView(R.id.activity_like_me_heart_text_3)
    LinearLayout mHeartText_3;
    @BindView(R.id.activity_like_me_count_layout)
    LinearLayout mCountLayout;

    @BindView(R.id.activity_like_me_info)
    TextView mInfoText;
    @BindView(R.id.title_sub_text)
    TextView mTitle;
    @BindView(R.id.title_sub_delete_count)
    TextView mDeleteCountView;
    @BindView(R.id.title_sub_delete)
    RelativeLayout mDeleteButton;
    @BindView(R.id.title_sub_back)
    ImageView mBackButton;
    @BindView(R.id.title_sub_edit)
    ImageView mEditButton;
    @BindView(R.id.title_sub_edit_cancel)
    ImageView mEditCancelButton;

    //빈 화면 이미지
    int[] emptyImageIds = {R.drawable.image_empty_line_01, R.drawable.image_empty_line_02, R.drawable.image_empty_line_03, R.drawable.image_empty_line_04, R.drawable.image_empty_line_05};
    //이용자 성별 구분
    String userGenderType = "";

    //좋아요 리프레쉬 할때
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both a push message and a view-refresh broadcast reload the whole list from the
            // server.
            if (TextUtils.equals(action, WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE) || TextUtils.equals(action, WowUApplication.ACTION_VIEW_REFRESH)) {
                requestLikeMeList2();
            }
        }
    };

    //===============================================================
    //화살표 애니메이션 관련
    private Handler mHandler = new HeartLayoutHandler(LikeMeActivity.this);
    /**
     * Message codes for the help-panel handler. showHeartLayout removes all four before scheduling
     * new ones.
     */
    public final int MESSAGE_HEART_GONE = 1;
    public final int MESSAGE_HEART_TEXT = 2;
    public final int MESSAGE_HEART_TEXT_1 = 3;
    public final int MESSAGE_HEART_TEXT_2 = 4;
    //===============================================================

    /**
     * 0~4까지 임의로 뽑기
     */
    final int pickRandomIndex() {
        Random random = new Random();
        // nextInt(5) yields 0 to 4, one index into the five entries of emptyImageIds.
        int index = random.nextInt(5);
        if (index < 0) {
            index = 0;
        } else if (index > 4) {
            index = 4;
        }
        return index;
    }

    /**
     * 레이아웃이 바뀔때 애니메이션 적용
     */
    private void setLayoutDuration(ViewGroup layout, long duration) {
        // A fresh LayoutTransition with one duration for all its animations, so children appearing
        // or disappearing inside layout animate.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(duration);
        layout.setLayoutTransition(layoutTransition);
    }

    /**
     * 좋아요 지우기
     */
    private void removeLikeMe(ArrayList<Integer> deleteSeqList) {
        // The activity is passed as the cancel listener, and its onCancel does nothing.
        ProgressDialogUtility.showProgressDialog(this, this, "");
        // The element carries the sendUserSeq values picked in onTitleClick and handed back
        // through the dialog bundle.
        LikeMeRemoveElement element = new LikeMeRemoveElement(deleteSeqList);
        RequestServerApi.getInstance().requestLikeMeRemove(ServerApiConst.API_RECOMMEND_LIKEME_REMOVE, element, new LikeMeRemoveCallback(this));
    }

    /**
     * 할인
     */
    private void requestSalesEvent() {
        RequestServerApi.getInstance().requestEventSales(ServerApiConst.API_INTRO_EVENT_SALES, new LikeMeEventSalesCallback(this));
    }

    final void requestLikeMeList2() {
        RequestServerApi.getInstance().requestLikeMeList(ServerApiConst.API_RECOMMEND_LIKEME_LIST, new LikeMeListCallback(this));
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }


    @Override
    public void onClick(View v) {
        // Item views carry their adapter position as a tag. parseInt throws if the tag text is not
        // a number.
        if (v.getId() == R.id.activity_like_me_item_layout) {
            //아이템 눌렀을때
            Object listTag = v.getTag();
            if (listTag != null) {
                int position = Integer.parseInt(listTag.toString());
                if (responseData != null) {
                    // In edit mode a tap toggles that item's selection instead of opening the
                    // profile.
                    if (adapter.getEditMode()) {
                        //삭제할 수 있는 상태로 바뀜
                        //여기서 선택 상태를 바꾼다
                        adapter.setButtonState(position);
                        adapter.notifyDataSetChanged();

                        HashMap<Integer, Boolean> map = adapter.getButtonState();
                        int selectedCount = 0;
                        // Counts selected items, assuming the map's keys run 0 to size-1; a
                        // missing key would unbox null and throw. Example: {0:true, 1:false,
                        // 2:true} gives 2, and the badge shows "2".
                        for (int i = 0; i < map.size(); i++) {
                            if (map.get(i)) {
                                selectedCount += 1;
                            }
                        }
                        //뷰 처리
                        if (selectedCount > 0) {
                            if (mDeleteCountView.getVisibility() == View.GONE) {
                                mDeleteCountView.setVisibility(View.VISIBLE);
                            }
                            mDeleteCountView.setText(String.valueOf(selectedCount));
                        } else {
                            mDeleteCountView.setVisibility(View.GONE);
                        }

                    } else {
                        ArrayList<LikeMeListData.LikeMeList> list;
                        // Women's accounts read wowList and all others read itsuList. The same
                        // choice is made in onTitleClick, so positions refer to the same list.
                        if (TextUtils.equals(userGenderType, WowUApplication.GENDER_WOMAN)) {
                            list = responseData.wowList;
                        } else {
                            list = responseData.itsuList;
                        }
                        Intent intent = new Intent(this, DatingDetailActivity.class);
                        intent.putExtra("userSeq", list.get(position).sendUserSeq);
                        intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_LIKE);

                        intent.putExtra("photoUrl", list.get(position).photoUrl);

                        // Shared-element transitions need API 21. The names "image" and "bottom"
                        // pair these views with same-named views in the opened screen.
                        if (Build.VERSION.SDK_INT >= 21) {

                            View imageLayout = v.findViewById(R.id.activity_like_me_item_image);
                            imageLayout.setTransitionName("image");
                            Pair<View, String> imagePair = Pair.create(imageLayout, imageLayout.getTransitionName());

                            View bottomLayout = v.findViewById(R.id.activity_like_me_item_bottom);
                            bottomLayout.setTransitionName("bottom");
                            Pair<View, String> bottomPair = Pair.create(bottomLayout, bottomLayout.getTransitionName());
                            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, imagePair, bottomPair).toBundle());
                        } else {
                            startActivity(intent);
                        }
                    }
                }
            }
        } else if (v == mPremiumButton) {
            requestSalesEvent();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_me);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so the receiver lives for the activity's
        // whole lifetime, not only while visible.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        filter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
        registerReceiver(pushReceiver, filter);

        //db 받아오기
        databaseManager = DatabaseManager.getSingleton(this);
        //사용자의 성별을 저장한다
        userGenderType = databaseManager.getUserGenderType();

        mTitle.setText(getString(R.string.like_me));

        mRecyclerView.setHasFixedSize(true);
        // Three columns per row.
        layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new LikeMeAdapter(this, this, userGenderType);
        mRecyclerView.setAdapter(adapter);

        //일단 감춘다
        mEmptyLayout.setVisibility(View.GONE);
        mPremiumInfoLayout.setVisibility(View.GONE);
        //프리미엄 버튼 눌렀을때
        mPremiumButton.setOnClickListener(this);
        //정보 레이아웃 터치 처리
        mPremiumInfoLayout.setOnTouchListener(new LikeMeTouchListener(this));

        //레이아웃이 바뀔때 좀 부드럽게
        setLayoutDuration(mHeartParentLayout, 300);
        setLayoutDuration(mHeartLayout, 200);
        //기본적으로 감춰
        showHeartLayout(View.GONE);
        //리스트 리퀘스트 해 오자
        requestLikeMeList2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(pushReceiver);
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Auth-error popup: clears the chat scroll table, stored files and preferences, then
        // closes the app and starts IntroActivity. A failure to delete files is only logged, and
        // logout continues.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            //로그 아웃 이다!!!
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
            databaseManager.clearPreferenceData();
            applicationFinish();
            startActivity(new Intent(this, IntroActivity.class));
        } else if (TextUtils.equals(dialog.getTag(), "like_me_delete")) {
            // Only the right button confirms a delete. The list comes from the "SELECT_DATA"
            // bundle set in showTextPopup.
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                Bundle bundle = dialog.getSimpleData();
                if (bundle != null) {
                    ArrayList<Integer> deleteSeqList = bundle.getIntegerArrayList("SELECT_DATA");
                    if (deleteSeqList != null) {
                        removeLikeMe(deleteSeqList);
                    }
                }
            }
        }
        // Every dialog is dismissed, whichever tag or button was pressed.
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_sub_back, R.id.title_sub_edit, R.id.title_sub_edit_cancel, R.id.title_sub_delete, R.id.activity_like_me_help})
    public void onTitleClick(View view) {
        if (view == mBackButton) {
            finish();
        } else if (view == mEditButton) {
            // The help panel is hidden before entering edit mode.
            if (mHeartLayout.getVisibility() == View.VISIBLE) {
                showHeartLayout(View.GONE);
            }
            setEditMode(true);
        } else if (view == mEditCancelButton) {
            setEditMode(false);
        } else if (view == mDeleteButton) {
            //여러명 지우는데
            ArrayList<LikeMeListData.LikeMeList> list;
            if (TextUtils.equals(userGenderType, WowUApplication.GENDER_WOMAN)) {
                list = responseData.wowList;
            } else {
                list = responseData.itsuList;
            }
            //선택된 유저 시퀀스를 찾아낸다
            HashMap<Integer, Boolean> map = adapter.getButtonState();
            ArrayList<Integer> deleteSeqList = new ArrayList<>();
            // Map key i is the item position in the chosen list. Example: {0:false, 1:true} adds
            // list.get(1).sendUserSeq. With nothing selected, no popup appears.
            for (int i = 0; i < map.size(); i++) {
                if (map.get(i)) {
                    //선택된 유저임을 알 수 있다 여기서 시퀀스를 뽑아내자
                    deleteSeqList.add(list.get(i).sendUserSeq);
                }
            }
            if (deleteSeqList.size() > 0) {
                showTextPopup("like_me_delete", getString(R.string.delete), getString(R.string.like_me_delete_body), "", getString(R.string.cancel), getString(R.string.str_delete), deleteSeqList);
            }
        } else if (view.getId() == R.id.activity_like_me_help) {
            // The help icon toggles the panel; showHeartLayout restarts its timers each time it is
            // shown.
            if (mHeartLayout.getVisibility() == View.GONE) {
                showHeartLayout(View.VISIBLE);
            } else {
                showHeartLayout(View.GONE);
            }
        }
    }

    /**
     * @param flag true이면 edit모드
     */
    public void setEditMode(boolean flag) {
        adapter.setEditMode(flag);
        // The badge is hidden on every mode switch; onClick shows it again once an item is
        // selected.
        mDeleteCountView.setVisibility(View.GONE);

        if (flag) {
            mBackButton.setVisibility(View.GONE);
            mEditButton.setVisibility(View.GONE);
            mEditCancelButton.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.VISIBLE);
        } else {
            mBackButton.setVisibility(View.VISIBLE);
            mEditButton.setVisibility(View.VISIBLE);
            mEditCancelButton.setVisibility(View.GONE);
            mDeleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * 화살표 레이아웃 보여주기
     */
    public void showHeartLayout(int visible) {
        // Drops any timers left from an earlier show. For example, showing, hiding and showing
        // again within 5 seconds would otherwise let the first auto-hide cut the second showing
        // short.
        mHandler.removeMessages(MESSAGE_HEART_GONE);
        mHandler.removeMessages(MESSAGE_HEART_TEXT);
        mHandler.removeMessages(MESSAGE_HEART_TEXT_1);
        mHandler.removeMessages(MESSAGE_HEART_TEXT_2);
        //보여줄 수도, 안보여줄 수도 있다
        mHeartArrow.setVisibility(visible);
        mHeartLayout.setVisibility(visible);
        //text를 애니메이션을 위해 안보이게
        mHeartText_1.setVisibility(View.INVISIBLE);
        mHeartText_2.setVisibility(View.INVISIBLE);
        mHeartText_3.setVisibility(View.INVISIBLE);

        if (visible == View.VISIBLE) {
            // The handler reveals the text at 300 ms and hides the panel at 5000 ms.
            mHandler.sendEmptyMessageDelayed(MESSAGE_HEART_TEXT, 300);
            mHandler.sendEmptyMessageDelayed(MESSAGE_HEART_GONE, 5000);
        }
    }

    public void showTextPopup(String tag, String title, String message, String subMessage, String cancel, String ok, ArrayList<Integer> deleteSeqList) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, message, subMessage, -1, cancel, ok);
        // Only the delete popup passes a list; the bundle key must match the one read in
        // onDialogBtnClick.
        if (deleteSeqList != null) {
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("SELECT_DATA", deleteSeqList);
            dialog.setSimpleData(bundle);
        }
        dialog.setBtnListener(this);
        // The tag given here is what onDialogBtnClick compares to decide what the button press
        // means.
        dialog.show(getSupportFragmentManager(), tag);
    }
}
