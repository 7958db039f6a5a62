/*
 * Shows the list of received likes in a swipeable expandable list, with a random empty-state
 * picture when there is nothing to show. onCreateView wires the adapter and the swipe menu, child
 * and group click listeners, each handed this fragment, then asks the server for the list through
 * a callback that also holds this fragment. Removing a like and fetching points show a progress
 * dialog first and answer through their own callbacks. Dialog buttons come back to
 * onDialogBtnClick by dialog tag, and pendingPosition carries a list position into onResume, where
 * a valid one triggers a reload.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.landetro.wowu.network.data.LikeFavoriteReceiveData;
import com.landetro.wowu.network.data.LikeFavoriteSendData;
import com.landetro.wowu.network.element.LikeRemoveElement;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.adapter.FavorReceiveSwipeExpandableListAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableListView;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ReceiveFavorFragment extends Fragment implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener {

    @BindView(R.id.frag_receive_favor_listview)                     SwipeMenuExpandableListView mListView;
    @BindView(R.id.frag_receive_favor_empty_layout)                 LinearLayout    mEmptyLayout;
    @BindView(R.id.frag_receive_favor_empty_image)                  ImageView       mEmptyImage;
    @BindView(R.id.frag_receive_favor_empty_text)                   TextView        mEmptyText;

    FavorReceiveSwipeExpandableListAdapter adapter;
    /**
     * Latest received-list response; while it is null onResume does nothing.
     */
    LikeFavoriteReceiveData.ResponseLikeFavoriteReceiveData receiveResponse;
    private LikeFavoriteSendData.ResponseLikeFavoriteSendData sendResponse;

    // Empty State Image Resources
    private int[] emptyImages = {R.drawable.image_empty_line_01, R.drawable.image_empty_line_02, R.drawable.image_empty_line_03,
            R.drawable.image_empty_line_04, R.drawable.image_empty_line_05};

    /**
     * Picks one of the five emptyImages entries; nextInt(5) yields 0 to 4 and the bounds checks
     * keep the result in that range, so the returned index always fits emptyImages.
     */
    private int randomEmptyImageIndex() {
        int randomValue = new Random().nextInt(5);
        if(randomValue < 0) {
            randomValue = 0;
        } else if(randomValue > 4) {
            randomValue = 4;
        }
        return randomValue;
    }

    private DatabaseManager databaseManager;
    /**
     * List position waiting for a reload, with -1 meaning none; a non-right detail-dialog button
     * resets it and onResume clears it when it reloads.
     */
    int pendingPosition = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.frag_receive_favor, container, false);
        ButterKnife.bind(this, viewLayout);

        adapter = new FavorReceiveSwipeExpandableListAdapter(getContext(), this);
        mListView.setAdapter(adapter);
        // Group 0 is opened as soon as the adapter is attached so its children show without a tap.
        mListView.expandGroup(0);

        ReceiveFavorSwipeMenuCreator creator = new ReceiveFavorSwipeMenuCreator(this);
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new ReceiveFavorMenuItemClickListener(this));
        mListView.setOnChildClickListener(new ReceiveFavorChildClickListener(this));
        mListView.setOnGroupClickListener(new ReceiveFavorGroupClickListener(this));
        loadReceiveFavorList();
        return viewLayout;
    }

    // push message receive broadcast receiver
    private BroadcastReceiver pushReceiver = new ReceiveFavorPushReceiver(this);

    /**
     * The push receiver is registered here and unregistered in onDestroy, so it listens for the
     * fragment's whole life rather than only while a view exists; the database manager is fetched
     * here for the auth-error branch of onDialogBtnClick.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseManager = DatabaseManager.getSingleton(getContext());

        // push message broadcast receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);

        getContext().registerReceiver(pushReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        getContext().unregisterReceiver(pushReceiver);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dispatches by dialog tag. For the detail dialog the right button fetches member points and
     * any other button drops the pending position. For the auth-error popup it wipes local state
     * (chat scroll table, stored files, preferences), ends the app through MainActivity, which the
     * host must be, and opens IntroActivity. The dialog is dismissed in every branch, unknown tags
     * included.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        String tag = dialog.getTag();
        if(TextUtils.equals(tag, CustomDialog.DIALOG_TYPE_DETAIL)) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                loadPointInfo();
            } else {
                pendingPosition = -1;
            }
        } else if(TextUtils.equals(tag, CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                // A failed delete is only printed, so preferences are still cleared and the app
                // still returns to IntroActivity.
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
    public void onCancel(DialogInterface dialogInterface) {

    }

    /**
     * Builds an oval-image dialog tagged DIALOG_TYPE_DETAIL, whose right button leads to
     * loadPointInfo; the message fills clover_used with 5. A non-empty memberId goes into the
     * simple data as photoUrl with type url, and an empty one adds no simple data.
     */
    public void showMemberDetailPopup(String memberId) {
        CustomDialog customDialog = new CustomDialog();
        String title = getString(R.string.member_detail_noti);
        String message = String.format(getString(R.string.clover_used), 5);
        customDialog.setTypeWithData(customDialog.VIEW_TYPE_OVAL_IMAGE_TEXT, "", title, message, -1, "", "");

        if(!TextUtils.isEmpty(memberId)) {
            Bundle simpleData = new Bundle();
            simpleData.putString("type", "url");
            simpleData.putString("photoUrl", memberId);
            customDialog.setSimpleData(simpleData);
        }
        customDialog.setBtnListener(this);
        customDialog.show(getActivity().getSupportFragmentManager(), CustomDialog.DIALOG_TYPE_DETAIL);
    }

    /**
     * Shown under the caller's tag, so onDialogBtnClick acts on it only if that tag matches one of
     * its cases; position travels as a string and is left out when empty.
     */
    public void showTextPopup(String tag, String title, String subtitle, String message, String yesButton, String noButton, String position) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTypeWithData(customDialog.DEFAULT_TEXTVIEW, title, subtitle, message, -1, yesButton, noButton);

        if(!TextUtils.isEmpty(position)) {
            Bundle simpleData = new Bundle();
            simpleData.putString("position", position);
            customDialog.setSimpleData(simpleData);
        }
        customDialog.setBtnListener(this);
        customDialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * The progress dialog takes this fragment as its cancel listener, whose onCancel does nothing;
     * the result arrives through ReceiveFavorCallback.
     */
    final void removeLike(int likeId) {
        ProgressDialogUtility.showProgressDialog(getContext(), this, "");
        LikeRemoveElement element = new LikeRemoveElement(likeId);
        RequestServerApi.getInstance().requestLikeRemove(ServerApiConst.API_LIKE_REMOVE, element, new ReceiveFavorCallback(this));
    }

    /*
     *   API Request Methods
     */
    final void loadReceiveFavorList() {
        RequestServerApi.getInstance().requestLikeFavoriteReceive(ServerApiConst.API_LIKE_FAVORITE_RECEIVE, new LikeFavoriteReceiveCallback(this));
    }

    private void loadPointInfo() {
        ProgressDialogUtility.showProgressDialog(getContext(), this, "");
        RequestServerApi.getInstance().requestPoint(ServerApiConst.API_MEMBER_POINT, new ReceiveFavorPointCallback(this));
    }

    /*
     *   Other Methods
     */
    final void showEmptyState() {
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        int randomValue = randomEmptyImageIndex();
        mEmptyImage.setBackgroundResource(emptyImages[randomValue]);
    }

    /**
     * Reloads only when a response exists, a position is pending and it still lies inside the
     * list. With 3 items, a pending 2 is cleared and the list reloads, while a pending 3 is kept
     * and nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(receiveResponse != null && receiveResponse.receiveGoodList != null) {
            if(pendingPosition != -1) {
                if(receiveResponse.receiveGoodList.size() > pendingPosition) {
                    pendingPosition = -1;
                    loadReceiveFavorList();
                }
            }
        }
    }
}
