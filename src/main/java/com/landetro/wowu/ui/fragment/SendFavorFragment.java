/*
 * Shows the favorites and likes the user has sent in a swipe-menu expandable list with two groups,
 * favor (0) and like (1), both expanded on creation. loadLikeFavorites fetches the data through
 * SendFavorSendCallback. removeLike and loadPoint show a progress dialog and send their requests
 * with callbacks that hold this fragment. On the detail dialog, the right button requests points
 * and any other button clears pendingGroup and pendingChild; onResume reloads the list only when
 * both are set. The countdown from startCountdown and the push-message receiver registered in
 * onCreate are both released in onDestroy.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.LikeFavoriteSendData;
import com.landetro.wowu.network.element.LikeRemoveElement;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.adapter.FavorSwipeExpandableListAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableListView;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * * * * * * * * * *
 * 설명 : 보낸 호감 프레그먼트
 * * * * * * * * * *
 */
public class SendFavorFragment extends Fragment implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener {

    /**
     * Group positions in the expandable list; both groups are expanded when the view is created.
     */
    public static final int GROUP_FAVOR = 0;
    public static final int GROUP_LIKE = 1;

    @BindView(R.id.frag_send_favor_listview) SwipeMenuExpandableListView mListView;
    @BindView(R.id.frag_send_favor_empty_layout) LinearLayout mEmptyLayout;
    @BindView(R.id.frag_send_favor_empty_image) ImageView mEmptyImage;
    @BindView(R.id.frag_send_favor_empty_text) TextView mEmptyText;

    private int[] emptyImageIds = {R.drawable.image_empty_line_01, R.drawable.image_empty_line_02, R.drawable.image_empty_line_03, R.drawable.image_empty_line_04, R.drawable.image_empty_line_05};
    /**
     * nextInt(5) gives 0 to 4, all valid for the five drawables; the checks clamp any draw into
     * the array's index range.
     */
    private int randomEmptyImageIndex() {
        final Random random = new Random();
        final int randomMax = 5;
        int randomIndex = 0;

        randomIndex = random.nextInt(randomMax);
        if (randomIndex < 0) {
            randomIndex = 0;
        } else if (randomIndex > emptyImageIds.length - 1) {
            randomIndex = emptyImageIds.length - 1;
        }

        return randomIndex;
    }

    /**
     * Cancels any running countdown before starting a new FavorCountdownTimer, passing duration
     * and 1000L. countdownTimer therefore always refers to the latest timer, and only one runs at
     * a time.
     */
    final void startCountdown(int duration) {
        removeTimer();
        countdownTimer = new FavorCountdownTimer(this, duration, 1000L).start();
    }

    private DatabaseManager databaseManager;
    LikeFavoriteSendData.ResponseLikeFavoriteSendData responseData;
    FavorSwipeExpandableListAdapter adapter;

    /**
     * Broadcasts a point update under ACTION_UPDATE. This fragment's receiver filters only push
     * messages, so it does not get this broadcast.
     */
    private void sendPointBroadcast(String value, String userGrade) {
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", value);
        intent.putExtra("userGrade", userGrade);
        getContext().sendBroadcast(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_send_favor, container, false);
        // The view fields used below are null until this call.
        ButterKnife.bind(this, view);

        adapter = new FavorSwipeExpandableListAdapter(getContext(), this);
        mListView.setAdapter(adapter);

        // Both groups start expanded.
        mListView.expandGroup(GROUP_FAVOR);
        mListView.expandGroup(GROUP_LIKE);

        // Swipe menu creation, menu item clicks, child clicks and group clicks are each delegated
        // to a helper that holds this fragment.
        SendFavorSwipeMenuCreator creator = new SendFavorSwipeMenuCreator(this);
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SendFavorMenuItemClickListener(this));
        mListView.setOnChildClickListener(new SendFavorChildClickListener(this));
        mListView.setOnGroupClickListener(new FavorGroupClickListener(this));

        loadLikeFavorites();

        return view;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 로딩 좋아요/호감표시
     */
    final void loadLikeFavorites() {
        RequestServerApi.getInstance().requestLikeFavoriteSend(
                ServerApiConst.API_LIKE_FAVORITE_SEND, new SendFavorSendCallback(this));
    }

    /**
     * 호감표시 취소를 위한 삭제 요청
     */
    final void removeLike(int likeSeq) {
        ProgressDialogUtility.showProgressDialog(SendFavorFragment.this.getContext(), this, "");

        LikeRemoveElement likeRemoveElement = new LikeRemoveElement(likeSeq);
        RequestServerApi.getInstance().requestLikeRemove(
                ServerApiConst.API_LIKE_REMOVE, likeRemoveElement, new SendFavorBaseCallback(this));
    }

    /**
     * 포인트 정보 요청
     */
    private void loadPoint() {
        ProgressDialogUtility.showProgressDialog(SendFavorFragment.this.getContext(), this, "");

        RequestServerApi.getInstance().requestPoint(
                ServerApiConst.API_MEMBER_POINT, new SendFavorPointCallback(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseManager = DatabaseManager.getSingleton(getContext());

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        // Listens only for push-message broadcasts, and is unregistered in onDestroy.
        getContext().registerReceiver(receiver, mIntentFilter);
    }

    /**
     * Built at construction, so it exists when onCreate registers it.
     */
    private BroadcastReceiver receiver = new SendFavorPushReceiver(this);

    /**
     * 하나도 없을 경우 표시
     */
    final void showEmptyState() {
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);

        int randomIndex = randomEmptyImageIndex();
        mEmptyImage.setBackgroundResource(emptyImageIds[randomIndex]);
    }

    /**
     * 회원 상세 보기 팝업
     */
    public void showMemberDetailPopup(String photoUrl) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.VIEW_TYPE_OVAL_IMAGE_TEXT,
                "",
                getString(R.string.member_detail_noti),
                String.format(getString(R.string.clover_used), Integer.valueOf(5)),
                -1,
                "",
                "");

        if (!TextUtils.isEmpty(photoUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "url");
            bundle.putString("photoUrl", photoUrl);
            dialog.setSimpleData(bundle);
        }

        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_DETAIL);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Builds a text dialog whose tag selects the branch in onDialogBtnClick. A non-empty position
     * travels in the dialog's bundle under "position".
     */
    public void showTextPopup(String tag, String title, String body, String subBody, String cancelButton, String confirmButton, String position) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW,
                title,
                body, subBody,
                -1, cancelButton, confirmButton);
        // 필요한 셋팅이 있을 경우 작업한다.
        if (!TextUtils.isEmpty(position)) {
            Bundle bundle = new Bundle();
            bundle.putString("position", position);
            dialog.setSimpleData(bundle);
        }

        dialog.setBtnListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * Item awaiting a reload, where -1 means none. onResume reloads only when both values are not
     * -1 and then resets them; a non-right button on the detail dialog also resets them.
     */
    int pendingGroup = -1;
    int pendingChild = -1;

    boolean refreshPending = false;

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_DETAIL)) {
            // btnType 2 on the detail dialog requests points. Any other button clears the
            // pending item, so onResume will not reload.
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                loadPoint();
            } else {
                pendingGroup = -1;
                pendingChild = -1;
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            // Resets local state in order: chat-scroll table, files (an IOException is printed and
            // the reset continues), then preferences. It then finishes through MainActivity, which
            // throws ClassCastException for any other host, and opens the intro screen.
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
            databaseManager.clearPreferenceData();

            ((MainActivity) getActivity()).applicationFinish();

            Intent intent = new Intent(getContext(), IntroActivity.class);
            startActivity(intent);
        }

        // Every branch, including unmatched tags, dismisses the dialog.
        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: with pendingGroup 1 and pendingChild 0, the list reloads once and both return
        // to -1. If either value is -1, nothing is requested.
        if (pendingGroup != -1 && pendingChild != -1) {
            loadLikeFavorites();

            pendingGroup = -1;
            pendingChild = -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on the same context used in onCreate and then cancels any countdown, so
        // neither outlives the fragment.
        getContext().unregisterReceiver(receiver);

        removeTimer();
    }

    private CountDownTimer countdownTimer;

    /**
     * Cancels and forgets the current countdown, and does nothing when none is held.
     */
    public void removeTimer() {
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

}
