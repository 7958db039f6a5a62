/*
 * Runs a two-tab screen for sent and received likes, placing one child fragment per tab in a
 * container, with a title bar that shows a clover count and a grade-dependent coin style. onCreate
 * gets the database manager, reads an optional initial tab index from the arguments and registers
 * a broadcast receiver, and onDestroy unregisters it. onCreateView binds the views, copies the
 * clover values from the hosting MainActivity, shows a progress dialog and requests the
 * received-likes list first. The network callbacks, receiver and handler each get a reference to
 * this fragment. selectMenu updates tab state and the "new" badges, then switchMenuPage swaps the
 * child fragment. Several methods cast getActivity() to MainActivity, so the host must be that
 * activity.
 */
package com.landetro.wowu.ui.fragment;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.landetro.wowu.network.data.LikeFavoriteReceiveData;
import com.landetro.wowu.network.data.LikeFavoriteSendData;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.PhotoInputActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.likebutton.LikeButton;
import com.landetro.wowu.ui.custom.likebutton.OnAnimationEndListener;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 좋아요 히스토리
 * 보낸 좋아요, 받은 좋아요 2가지 페이지로 구성
 */
public class LikeHistoryFragment extends Fragment implements ICustomDialogBtnListener, View.OnClickListener, DialogInterface.OnCancelListener, OnAnimationEndListener {

    @BindView(R.id.main_title_text)
    TextView mTitle;

    @BindView(R.id.main_title_store_button)
    ImageView mTitleStoreButton;

    @BindView(R.id.main_title_coin_crown)
    ImageView mTitleCoinCrown;

    @BindView(R.id.main_title_coin_text)
    TextView mTitleCoinText;

    @BindView(R.id.frag_like_history_menu_1)
    LinearLayout mSendMenu;
    @BindView(R.id.frag_like_history_menu_1_hide_line_view)
    View mSendMenuHideLineView;
    @BindView(R.id.frag_like_history_menu_2)
    LinearLayout mReceiveMenu;
    @BindView(R.id.frag_like_history_menu_2_hide_line_view)
    View mReceiveMenuHideLineView;

    @BindView(R.id.frag_like_history_menu_1_new)
    View mSendMenuNew;
    @BindView(R.id.frag_like_history_menu_2_new)
    View mReceiveMenuNew;

    /**
     * Tab indexes used by selectMenu and switchMenuPage. Any other value changes no tab state, and
     * switchMenuPage records it but stacks no fragment.
     */
    public static final int MENU_SEND = 0;
    public static final int MENU_RECEIVE = 1;

    public static final String DIALOG_LIKE = "Like";       // 좋아요 다이얼로그
    public static final String DIALOG_DISLIKE = "DisLike"; // 싫어요 다이얼로그

    public final int REQUEST_CODE_FLOWER_MESSAGE = 0;

    private DatabaseManager databaseManager;

    public static final String TYPE_WOWU = "WOWU";
    public static final String TYPE_ITSU = "ITSU";
    public static final String TYPE_ITEM = "ITEM";
    public static final String TYPE_LIKE = "LIKE";
    public static final String TYPE_READ = "READ";
    public static final String TYPE_VIEW = "VIEW";
    public static final String TYPE_DEFT = "DEFT";
    public static final String TYPE_DISLIKE = "DISLIKE";
    public static final String TYPE_REWIND = "REWIND";



    /**
     * -1 means no page is shown yet, so the first switchMenuPage call for either tab gets past its
     * early return. initialMenu stays -1 when the arguments lack the key.
     */
    int currentMenuIndex = -1;
    int initialMenu = -1;

    /**
     * The newYn flag of each response ("Y" or "N") decides in selectMenu whether the other tab's
     * "new" badge is visible.
     */
    LikeFavoriteSendData.ResponseLikeFavoriteSendData sendResponse; // 보낸 좋아요 응답 데이터 저장
    LikeFavoriteReceiveData.ResponseLikeFavoriteReceiveData receiveResponse; // 받은 좋아요 응답 데이터 저장


    /**
     * Both values must be non-empty; if either is empty the title keeps its inflated text and
     * style.
     */
    private void refreshClover() {
        // 클로바 갱신은 메인에서 한다.
        if (!TextUtils.isEmpty(((MainActivity) getActivity()).mClover) &&
                !TextUtils.isEmpty(((MainActivity) getActivity()).mUserGrade)) {
            setTitleClover(((MainActivity) getActivity()).mClover, ((MainActivity) getActivity()).mUserGrade);
        }
    }


    /**
     * The chosen tab is marked selected, shows its hide-line view, hides its own badge and sets
     * its response to "N" in memory. The other tab's badge shows only while its response is still
     * "Y". For example, choosing MENU_SEND while receiveResponse.newYn is "Y" leaves the receive
     * badge visible. For MENU_SEND, switchMenuPage runs twice, and the second call returns early
     * because currentMenuIndex already matches.
     */
    void selectMenu(int index) {
        if (index == MENU_SEND ) {
            mSendMenu.setSelected(true);
            mSendMenuHideLineView.setVisibility(View.VISIBLE);
            mReceiveMenu.setSelected(false);
            mReceiveMenuHideLineView.setVisibility(View.GONE);

            switchMenuPage(MENU_SEND);

            mSendMenuNew.setVisibility(View.GONE);
            if (sendResponse != null) {
                sendResponse.newYn = "N";
            }

            if (receiveResponse != null && TextUtils.equals(receiveResponse.newYn, "Y")) {
                mReceiveMenuNew.setVisibility(View.VISIBLE);
            } else {
                mReceiveMenuNew.setVisibility(View.GONE);
            }
        }
        else if (index == MENU_RECEIVE) {
            mReceiveMenu.setSelected(true);
            mReceiveMenuHideLineView.setVisibility(View.VISIBLE);
            mSendMenu.setSelected(false);
            mSendMenuHideLineView.setVisibility(View.GONE);

            mReceiveMenuNew.setVisibility(View.GONE);
            if (receiveResponse != null) {
                receiveResponse.newYn = "N";
            }

            if (sendResponse != null && TextUtils.equals(sendResponse.newYn, "Y")) {
                mSendMenuNew.setVisibility(View.VISIBLE);
            } else {
                mSendMenuNew.setVisibility(View.GONE);
            }
        }

        switchMenuPage(index);
    }

    private void setLayoutTransitionDuration(ViewGroup layout, long duration) {
        // 레이아웃을 변경할 때 애니메이션 시간 조정하기 위해서
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(duration);
        layout.setLayoutTransition(layoutTransition);
    }

    /**
     * Only the exact string "20" shows the crown and the first background. Null or any other grade
     * hides the crown and uses the second background.
     */
    void updateCoinBackground (String userGrade) {
        if (TextUtils.equals(userGrade, "20")) {
            mTitleCoinCrown.setVisibility(View.VISIBLE);
            mTitleCoinText.setBackgroundResource(R.drawable.solid_fdc40a_corners_50);
        } else {
            mTitleCoinCrown.setVisibility(View.GONE);
            mTitleCoinText.setBackgroundResource(R.drawable.solid_80c6f5_corners_100);
        }
    }


    private void sendPointUpdateBroadcast(String clover, String userGrade) {
        Intent broadcastIntent = new Intent(WowUApplication.ACTION_UPDATE);
        broadcastIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        broadcastIntent.putExtra("value", clover);
        broadcastIntent.putExtra("userGrade", userGrade);
        getContext().sendBroadcast(broadcastIntent);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound field is used, because refreshClover and
        // setTitleText write to those views.
        View rootView = inflater.inflate(R.layout.frag_like_history, container, false);
        ButterKnife.bind(this, rootView);

        mTitle.setText(R.string.like);

        // 클로버 표시를 위해 세팅
        refreshClover();

        // 데이터 처리를 위해 로딩창을 최초에 보여준다.
        ProgressDialogUtility.showProgressDialog(this.getContext(), this, "");

        // 일단 받은 좋아요 리스트 요청부터..
        requestReceiveList(false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreate, which happens unconditionally, so the
        // receiver is registered when this runs.
        getContext().unregisterReceiver(updateReceiver);

        super.onDestroy();
    }

    // 타이틀 버튼 클릭
    @OnClick(R.id.main_title_store_button)
    public void onTitleClick(View view) {
        // The intent stays null for any view other than the store button, so nothing is started.
        Intent intent = null;

        if (view == mTitleStoreButton) {
            intent = new Intent(this.getContext(), StoreActivity.class);
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Handling depends on the dialog's tag. For "selfie", only the right button opens photo input.
     * The auth-error path clears the chat-scroll table, the files and the preferences, then
     * finishes through MainActivity and restarts at IntroActivity. Every dialog is dismissed at
     * the end, whatever button was pressed.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        Intent intent = null;

        if (TextUtils.equals(dialog.getTag() ,"selfie")) {

            if (btnType == dialog.BTN_TYPE_RIGHT) {
                intent = new Intent(getContext(), PhotoInputActivity.class);
                startActivity(intent);
            }
        }
        else if (TextUtils.equals(dialog.getTag() ,CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            // 기존 정보 삭제
            // DB
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

            // folder
            try {
                // A failed file delete is only logged, so clearing the preferences and restarting
                // still happen.
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // preference
            databaseManager.clearPreferenceData();

            ((MainActivity) getActivity()).applicationFinish();

            intent = new Intent(getContext(), IntroActivity.class);
            startActivity(intent);
        }
        dialog.dismiss();
    }

    @OnClick({R.id.frag_like_history_menu_1, R.id.frag_like_history_menu_2})
    public void onViewClick(View view) {

        if (view == mReceiveMenu) {
            selectMenu(MENU_RECEIVE);
        } else if (view == mSendMenu) {
            selectMenu(MENU_SEND);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Cancelling the progress dialog shown in onCreateView lands here and triggers nothing else.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The database manager is kept for the auth-error reset in onDialogBtnClick.
        databaseManager = DatabaseManager.getSingleton(getContext());

        if (getArguments() != null) {
            initialMenu = getArguments().getInt(MainActivity.INTENT_KEY_MENU, -1);
        }

        // 데이터 업데이트를 위한 인텐트 등록
        IntentFilter filter = new IntentFilter();
        filter.addAction(WowUApplication.ACTION_UPDATE);
        filter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
        filter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);

        // Registering in onCreate, before the view exists, lets updateReceiver get broadcasts
        // until onDestroy.
        getContext().registerReceiver(updateReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void sendViewRefreshBroadcast() {
        Intent broadcastIntent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
        // The refresh type is stored under ACTION_TYPE, so receivers can pick their handling from
        // it.
        broadcastIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_ATTRACTIVE);
        getContext().sendBroadcast(broadcastIntent);
    }

    /**
     * The values are first written back to MainActivity, and then a null or empty clover is shown
     * as "0".
     */
    public void setTitleClover(String clover, String userGrade) {
        // 동시에 데이터 갱신도 한다.
        ((MainActivity) getActivity()).setCloverInfo(clover, userGrade);

        if (TextUtils.isEmpty(clover)) {
            clover = "0";
        }
        mTitleCoinText.setText(clover);

        updateCoinBackground(userGrade);
    }

    /**
     * Field initializers run at construction, so the receiver exists before onCreate registers it.
     */
    private BroadcastReceiver updateReceiver = new LikeHistoryUpdateReceiver(this);

    private Handler handler = new LikeHistoryHandler(this);

    /**
     * currentMenuIndex is updated before the fragment is built, so even an unknown index becomes
     * the current one. Each real switch creates a new child fragment instance.
     */
    public void switchMenuPage(int index) {
        Log.d("sora", "switchMenuPage index : " + index);
        // 이미 선택된 페이지일 경우 패스
        if (currentMenuIndex == index) {
            return;
        }

        currentMenuIndex = index;
        Fragment fragment = null;

        switch (index) {
            case MENU_SEND:
                // 보낸 좋아요
                fragment = new SendFavorFragment();

                break;
            case MENU_RECEIVE:
                // 받은 좋아요
                fragment = new ReceiveFavorFragment();

                break;
        }

        if (fragment != null) {
            stackFragment(fragment);
        }
    }

    /**
     * Popping the whole child back stack inclusively before replace plus addToBackStack keeps at
     * most one entry on the stack. commitAllowingStateLoss lets the switch happen after state is
     * saved, at the risk of losing it on restore.
     */
    public void stackFragment(Fragment fragment) {
        // Remove all back stack and then add the new fragment
        getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // Add the new fragment
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        transaction.replace(R.id.frag_like_history_frag_layout, fragment);
        transaction.addToBackStack(null);  // this will manage backstack

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAnimationEnd(LikeButton likeButton) {
        // 애니메이션이 종료 되었을 때 호출된다.
    }

    // 좋아요 리스트 데이터 요청
    void requestReceiveList(boolean reload) {
        // The reload flag and this fragment go to the callback, which handles the response.
        RequestServerApi.getInstance().requestLikeFavoriteReceive(ServerApiConst.API_LIKE_FAVORITE_RECEIVE, new LikeHistoryReceiveCallback(this, reload));
    }


    // 보낸좋아요 리스트 데이터 요청
    final void requestSendList(boolean reload) {
        RequestServerApi.getInstance().requestLikeFavoriteSend(ServerApiConst.API_LIKE_FAVORITE_SEND, new LikeHistorySendCallback(this, reload));
    }

    //Custom Dialog
    //파라미터 : 태그, 팝업타이틀, 설명텍스트, 서브 설명텍스트, 버튼1 텍스트, 버튼2 텍스트, 포지션 텍스트
    public void showTextPopup(String tag, String title, String des, String subdes, String btn1, String btn2, String position){
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, des, subdes, -1, btn1, btn2);

        // The position goes into the dialog bundle under "position" only when it is non-empty.
        if (!TextUtils.isEmpty(position)) {
            Bundle bundle = new Bundle();
            bundle.putString("position", position);
            dialog.setSimpleData(bundle);
        }

        // With this fragment as listener, button clicks return to onDialogBtnClick together with
        // the tag passed to show.
        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }
}
