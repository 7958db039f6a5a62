/*
 * Fragment for the chat-progress tab. It shows a swipeable expandable list of new-match and
 * chat-room groups under a title bar with a clover count and a store button. onCreateView binds
 * the views, wires the group, child and swipe-menu listeners, and requests the full list behind a
 * progress dialog. The callback and listener classes in this package share its package-private
 * fields, such as the adapter and the two lists. Confirmation dialogs carry a row position back so
 * onDialogBtnClick can send a match-cancel or chat-delete request. A single receiver, registered
 * in onCreate and removed in onDestroy, handles the update, push and refresh broadcasts.
 */
package com.landetro.wowu.ui.fragment;

import android.animation.LayoutTransition;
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
import com.landetro.wowu.network.data.ProgressListData;
import com.landetro.wowu.network.element.ChatDeleteElement;
import com.landetro.wowu.network.element.MatchUpdateElement;
import com.landetro.wowu.network.element.ProgressCheckElement;
import com.landetro.wowu.network.element.ProgressListElement;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.adapter.ProgressSwipeListAdapter;
import com.landetro.wowu.ui.chat.ChatListParcelable;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.custom.horizontallistview.AbsHListView;
import com.landetro.wowu.ui.custom.horizontallistview.AdapterView;
import com.landetro.wowu.ui.custom.swipe.SwipeMenuExpandableListView;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.DebugMsg;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class ProgressFragment extends Fragment
		implements View.OnClickListener, AdapterView.OnHorizontalListViewItemClickListener,
		AbsHListView.OnScrollListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener {

	/**
	 * TYPE_ALL is sent with the first list request. The other two codes are compared with a row's
	 * header tag in onClick to decide whether a position indexes newMatchedList or chatRoomList.
	 */
	public final static String TYPE_ALL = "00";
	public final static String TYPE_NEW_MATCHED = "20";
	public final static String TYPE_CHAT = "40";
	/**
	 * Room status codes.
	 */
	public final static String ROOM_STATUS_NOTI = "00";
	/**
	 * In onClick, a chat row with ROOM_STATUS_NOTI opens the chat screen; rows with any other
	 * status open the profile detail.
	 */
	public final static String ROOM_STATUS_NORMAL = "10";

	DatabaseManager databaseManager;

	@BindView(R.id.main_title_text)
	TextView mTitle;
	@BindView(R.id.main_title_store_button)
	ImageView mTitleStoreButton;
	@BindView(R.id.main_title_coin_crown)
	ImageView mTitleCoinCrown;
	@BindView(R.id.main_title_coin_text)
	TextView mTitleCoinText;
	@BindView(R.id.frag_progress_expandablelistview)
	SwipeMenuExpandableListView mExpandableListView;


	ProgressSwipeListAdapter adapter;

	/**
	 * genderType is read in onCreate, which runs before onCreateView hands it to the adapter, so
	 * the adapter gets the stored value and not the empty default.
	 */
	private String genderType = "";
	String listType = "";
	/**
	 * These keep their empty defaults only when the fragment has no arguments; if arguments exist
	 * but lack a key, getString stores null.
	 */
	String expandGroup = "";
	String noticeNewYn = "";
	int selectedIndex = -1;

	/**
	 * onClick and onDialogBtnClick index into these lists by row position, so a position has to
	 * match the list the adapter is currently showing.
	 */
	ArrayList<ProgressListData.ChatRoomList> chatRoomList;
	ArrayList<ProgressListData.NewMatchedList> newMatchedList;

	/*
		업데이트, 푸시 메시지, 화면 갱신 브로드캐스트 수신
	*/
	private BroadcastReceiver updateReceiver = new ProgressUpdateReceiver(this);

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frag_progress, container, false);
		// The @BindView fields stay null until this bind call, so it has to come before mTitle or
		// any other bound view is used.
		ButterKnife.bind(this, view);

        mTitle.setText(R.string.title_chat);
		// Copies the clover values MainActivity already holds, so the title is filled in before
		// the list request returns.
		refreshCloverFromMain();

		adapter = new ProgressSwipeListAdapter(getContext(), this, genderType);

		/* Swipe ExpandableListView 설정 */
		mExpandableListView.setOnGroupClickListener(new ProgressGroupClickListener(this));
		mExpandableListView.setOnGroupExpandListener(new ProgressGroupExpandListener(this));
		mExpandableListView.setOnChildClickListener(new ProgressChildClickListener(this));
		ProgressSwipeCreator creator = new ProgressSwipeCreator(this);
		mExpandableListView.setMenuCreator(creator);
		mExpandableListView.setOnMenuItemClickListener(new ProgressMenuItemClickListener(this));

		/* API */
		ProgressListElement progressListElement = new ProgressListElement(TYPE_ALL);
		// The first load asks for every list type. requestProgressList2 shows the progress dialog
		// with this fragment as its cancel listener.
		requestProgressList2(progressListElement);

        return view;
    }

	private void refreshCloverFromMain() {
		// Both values have to be non-empty, otherwise the title keeps its layout defaults. The
		// host has to be a MainActivity for the casts.
		if(!TextUtils.isEmpty(((MainActivity)this.getActivity()).mClover) && !TextUtils.isEmpty(((MainActivity)this.getActivity()).mUserGrade)) {
			setTitleClover(((MainActivity)this.getActivity()).mClover, ((MainActivity)this.getActivity()).mUserGrade);
		}
	}

	public void setTitleClover (String cloverCount, String userGrade) {
		((MainActivity)this.getActivity()).setCloverInfo(cloverCount, userGrade);
		// An empty or null count is shown as "0"; a count of "12" is shown as is.
		String cloverText = cloverCount;
		if (TextUtils.isEmpty(cloverCount)) {
			cloverText = "0";
		}
		mTitleCoinText.setText(cloverText);
		updateCoinStyle(userGrade);
	}

	private void enableLayoutTransition(ViewGroup root, long duration) {
		LayoutTransition lt = new LayoutTransition();
		lt.setDuration(duration);
		root.setLayoutTransition(lt);
	}

	/**
	 * Each request shows the shared progress dialog first, and the callback is given the element
	 * that was sent.
	 */
	void requestProgressList2(ProgressListElement element) {
		ProgressDialogUtility.showProgressDialog(getContext(), this, "");
		RequestServerApi.getInstance().requestProgressList(ServerApiConst.API_PROGRESS_LIST, element, new ProgressListCallback(this, element));
	}

	private void requestChatDelete2(ChatDeleteElement element, int position) {
		ProgressDialogUtility.showProgressDialog(getContext(), this, "");
		// The list position is passed to ChatDeleteCallback together with the request.
		RequestServerApi.getInstance().requestChatDelete(ServerApiConst.API_CHAT_DELETE, element, new ChatDeleteCallback(this, position));
	}

	private void requestMatchUpdate2(MatchUpdateElement matchUpdateElement, int position) {
		ProgressDialogUtility.showProgressDialog(getContext(), this, "");
		RequestServerApi.getInstance().requestMatchUpdate(ServerApiConst.API_MATCH_UPDATE, matchUpdateElement, new ProgressMatchUpdateCallback(this, matchUpdateElement, position));
	}

	final void refreshList() {
		adapter.notifyDataSetChanged();
	}

	void deleteLocalChatData(String chatroomId) {
		try {
			// A room's local files are named after the MD5 of its id, with .data and .hash
			// extensions, and both are removed together. Any failure is only printed.
			FileUtils.deleteFile(Utility.generateMD5(chatroomId) + ".data", Utility.generateMD5(chatroomId) + ".hash");
			DebugMsg.d("ChatActivity", "Delete local Chat Data\n chatroomId : " + chatroomId);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	public void requestProgressCheck(String roomStatus) {
		ProgressCheckElement element = new ProgressCheckElement(roomStatus);
		// Unlike the list, delete and match-update requests, this one shows no progress dialog.
		RequestServerApi.getInstance().requestProgressCheck(ServerApiConst.API_PROGRESS_CHECK, element,
				new ProgressCheckCallback(this));
	}

	private void sendPointUpdateBroadcast(String remainPoint, String userGrade) {
		Intent localIntent = new Intent(WowUApplication.ACTION_UPDATE);

		localIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
		localIntent.putExtra("value", remainPoint);
		localIntent.putExtra("userGrade", userGrade);

		getContext().sendBroadcast(localIntent);
	}

	private void updateCoinStyle(String userGrade) {
		// Grade "20" shows the crown and its own background drawable; any other value, null
		// included, hides the crown and uses the other drawable.
		if (TextUtils.equals(userGrade, "20")) {
			mTitleCoinCrown.setVisibility(View.VISIBLE);
			mTitleCoinText.setBackgroundResource(R.drawable.solid_fdc40a_corners_50);
		} else {
			mTitleCoinCrown.setVisibility(View.GONE);
			mTitleCoinText.setBackgroundResource(R.drawable.solid_80c6f5_corners_100);
		}
	}

	@OnClick(R.id.main_title_store_button)
	public void onTitleClick(View view) {
		Intent intent = null;
		// Only the store button leads anywhere; for any other view the intent stays null and
		// nothing is started.
		if (view == mTitleStoreButton) {
			intent = new Intent(getContext(), StoreActivity.class);
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	// 일반 View Click Event
	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) {
			case R.id.frag_progress_child_image: // 프로필 이미지 클릭 시
				// A profile image carries two tags keyed by layout ids: the group's list type and
				// the row position as text. If either tag is missing, the click does nothing.
				Object headerTag = v.getTag(R.id.frag_progress_header_layout);
				Object childTag = v.getTag(R.id.frag_progress_child_layout);
				if (headerTag != null && childTag != null) {
					String listType = headerTag.toString();
					int position = Integer.parseInt(childTag.toString());
					// A chat row whose room status equals ROOM_STATUS_NOTI opens ChatActivity for
					// that room, with the other parcelable fields empty.
					if (TextUtils.equals(listType, TYPE_CHAT)
							&& TextUtils.equals(chatRoomList.get(position).roomStatus, ROOM_STATUS_NOTI)) {
						Intent intent = new Intent(getActivity(), ChatActivity.class);
						ChatListParcelable parcelable = new ChatListParcelable(String.valueOf(chatRoomList.get(position).roomId), "", "", "");
						intent.putExtra(ChatActivity.INTENT_PARCELABLE_OBJECT, parcelable);
						startActivity(intent);
					} else {
						// userSeq stays -1 when the header tag matches neither list type.
						int userSeq = -1;
						if (TextUtils.equals(listType, TYPE_NEW_MATCHED)) {
							userSeq = newMatchedList.get(position).userSeq;
						} else if (TextUtils.equals(listType, TYPE_CHAT)) {
							userSeq = chatRoomList.get(position).userSeq;
						}
						Intent intent = new Intent(getContext(), DatingDetailActivity.class);
						intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PROGRESS);
						intent.putExtra("userSeq", userSeq);
						startActivity(intent);
					}
				}
				break;
		}
	}

	// Horizontal List View Item Click Event
	@Override
	public void onHorizontalListViewItemClick(AdapterView<?> parent, View v, int position, long id) {

	}

	// Horizontal List View Scroll Event
	@Override
	public void onScrollStateChanged(AbsHListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	public void showDefaultPopup(String type, String title, String body, String secondBody, String selectText1, String selectText2, String position) {
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, body, secondBody, -1, selectText1, selectText2);
		// A non-empty position is attached as simple data under "position", and the type string
		// becomes the dialog tag that onDialogBtnClick branches on.
		if (!TextUtils.isEmpty(position)) {
			Bundle data = new Bundle();
			data.putString("position", position);
			dialog.setSimpleData(data);
		}
		dialog.setBtnListener(this);
		dialog.show(getActivity().getSupportFragmentManager(), type);
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int selectedPosition, ArrayList<String> items) {
		if (TextUtils.equals(dialog.getTag(), "match_cancel")) {
			// Only btnType 2 acts. The first items entry holds the row position as text.
			if (btnType == dialog.BTN_TYPE_RIGHT) {
				int position = Integer.parseInt(items.get(0));
				MatchUpdateElement matchUpdateElement = new MatchUpdateElement();
				// The position indexes newMatchedList, so it has to refer to a new-match row. The
				// request is sent with the status "CANCEL" and an empty location.
				matchUpdateElement.setUserSeq(newMatchedList.get(position).userSeq);
				matchUpdateElement.setDateStatus("CANCEL");
				matchUpdateElement.setLocation("");
				requestMatchUpdate2(matchUpdateElement, position);
			}
		} else if (TextUtils.equals(dialog.getTag(), "chat_delete")) {
			if (btnType == dialog.BTN_TYPE_RIGHT) {
				int position = Integer.parseInt(items.get(0));
				// The position indexes chatRoomList. Only the room id goes in the request, and
				// ChatDeleteCallback also receives the position.
				ChatDeleteElement element = new ChatDeleteElement(chatRoomList.get(position).roomId);
				requestChatDelete2(element, position);
			}
		} else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
			// The logout path resets the chat scroll table, the files and the preferences in that
			// order; a file-delete failure is only printed.
			this.databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
			try {
				FileUtils.deleteFileAll();
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.databaseManager.clearPreferenceData();

			((MainActivity)this.getActivity()).applicationFinish();
			// The host has to be a MainActivity; its applicationFinish runs before the intro
			// screen is started.
			startActivity(new Intent(getContext(), IntroActivity.class));
		}
		// Every dialog is dismissed, whichever tag or button produced the call.
		dialog.dismiss();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		databaseManager = DatabaseManager.getSingleton(getContext());
		genderType = databaseManager.getUserGenderType();

		// Fragments created without arguments skip this block and keep the empty-string defaults.
		if (getArguments() != null) {
			Bundle arg = getArguments();
			expandGroup = arg.getString(MainActivity.INTENT_KEY_EXPAND_GROUP);
			noticeNewYn = arg.getString(MainActivity.INTENT_KEY_NOTICE_NEW_YN);
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(WowUApplication.ACTION_UPDATE);
		filter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
		filter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
		// One receiver handles update, push and refresh broadcasts. It is unregistered in
		// onDestroy.
		getContext().registerReceiver(updateReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// This relies on the registration made in onCreate, because unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		getContext().unregisterReceiver(updateReceiver);
	}
}
