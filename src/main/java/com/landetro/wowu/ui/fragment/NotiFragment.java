/*
 * Fragment that shows a notification message list in a RecyclerView. The list is requested once
 * from the chat-detail API when the view is created, and ChatDetailCallback receives the reply.
 * stackMessagesFromEnd and scrollToLatest are package-private helpers that keep the list pinned to
 * its newest item. Tapping an image message opens a full-screen viewer, and every pause broadcasts
 * a chat-refresh request. Confirming the auth-error popup wipes local chat data and preferences
 * and then returns to the intro screen.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.ChatDetailElement;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.ViewPagerActivity;
import com.landetro.wowu.ui.adapter.NotiMessageAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NotiFragment extends Fragment implements View.OnClickListener, ICustomDialogBtnListener {

	private final String tag = NotiFragment.class.getSimpleName();

	private PushMessageReceiver receiver = null;
	private DatabaseManager databaseManager;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private final int notiType = 1;

	NotiMessageAdapter adapter;

	private Handler handler = new Handler();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.frag_noti_message_layout, container, false);

		// Retaining the instance keeps fields such as adapter and databaseManager across
		// configuration changes instead of recreating the fragment.
		setRetainInstance(true);

		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_noti);

		adapter = new NotiMessageAdapter(this, this);
		layoutManager = new LinearLayoutManager(getActivity());
		// Stacking starts from the top; stackMessagesFromEnd switches it to the end once data is
		// present.
		layoutManager.setStackFromEnd(false);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		/***
		 * <역할> RecyclerView의 Layout 변경 리스너 등록
		 */
		recyclerView.addOnLayoutChangeListener(new RecyclerLayoutChangeListener(this));

        /***
         * <역할> 퍼스트 로딩시 데이터 받아옴.
         */
        ChatDetailElement element = new ChatDetailElement();
        element.setRoomId(Integer.parseInt("1"));

		requestChatDetail2(element);

		return view;
	}
	private void requestChatDetail2(ChatDetailElement element) {
		// The reply goes to a ChatDetailCallback that holds this fragment; the list stays empty
		// until the reply arrives.
		RequestServerApi.getInstance().requestChatDetail(ServerApiConst.API_CHAT_DETAIL, element, new ChatDetailCallback(this));
	}

	// 기존의 데이터가 있으면 StackFromEnd를 true로 설정한다.
	final void stackMessagesFromEnd() {

		// The test is more than one item, so a list with 0 or 1 rows keeps top stacking; nothing
		// here ever sets the flag back to false.
		if (adapter.getItemCount() > 1) {
			layoutManager.setStackFromEnd(true);
		}
	}

	// 리스트의 끝으로 스크롤링 한다.
	final void scrollToLatest() {

		// The size check avoids scrolling to position -1 on an empty list; with 5 items it scrolls
		// to index 4.
		if (recyclerView != null && adapter.getItemCount() > 0) {
			layoutManager.scrollToPosition(adapter.getItemCount() - 1);
		}
	}

	// 일반 View Click Event
	@Override
	public void onClick(View v) {

		final int id = v.getId();

		switch (id) {
			case R.id.img_group_chat_other_message: // (이미지 메시지 - 타대화그룹) - 사진보기
			{
				// The clicked image view carries its URL as the view tag, and that tag has to be a
				// String.
				String imgUrl = (String) v.getTag();

				final List<String> urls = new ArrayList<>();
				urls.add(imgUrl);

				final Intent intent = new Intent(getActivity(), ViewPagerActivity.class);
				// ViewPagerActivity receives a one-item list under the "imgUrl" key; the cast
				// works because urls was created as an ArrayList.
				intent.putStringArrayListExtra("imgUrl", (ArrayList<String>) urls);
				startActivity(intent);

				break;
			}
		}
	}
	/*
		Push를 통해 메시지를 받았을 경우의 이벤트
	*/
	private class PushMessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			intent.getAction().equals(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registering in onCreate rather than onCreateView keeps the receiver active for the whole
		// life of the fragment, up to onDestroy.
		receiver = new PushMessageReceiver();
		IntentFilter pushIntentFilter = new IntentFilter();
		pushIntentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
		// Registered on the application context, so onDestroy unregisters it from that same context.
		getActivity().getApplicationContext().registerReceiver(receiver, pushIntentFilter);

		databaseManager = DatabaseManager.getSingleton(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {					// 채팅 Fragment가 Pause 될 경우엔 채팅 리스트를 갱신하여 반영해 주도록 한다.

		// The REFRESH_TYPE_CHAT extra tells ACTION_VIEW_REFRESH receivers which view to refresh.
		// The broadcast is sent before super.onPause on every pause.
		Intent localIntent = new Intent(WowUApplication.ACTION_VIEW_REFRESH);
		localIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.REFRESH_TYPE_CHAT);
		getContext().sendBroadcast(localIntent);

		super.onPause();
	}

	@Override
	public void onDestroy() {

		// The null check, together with the reset to null, stops a second pass from unregistering
		// again; unregistering a receiver that is not registered throws IllegalArgumentException.
		if (receiver != null) {
			receiver.clearAbortBroadcast();
			getActivity().getApplicationContext().unregisterReceiver(receiver);
			receiver = null;
		}

		super.onDestroy();

		// This clears Glide's app-wide memory cache, not only the images from this list.
		Glide.get(getContext()).clearMemory();
	}

	public void setNotiClear() {

		// The adapter drops its data set and redraws only when it currently has rows.
		if(adapter.getItemCount() > 0) {
			adapter.setDataSet(null);
			adapter.notifyDataSetChanged();
		}
	}

	public void showTextPopup(String tag, String title, String bodyText, String subBodyText, String leftBtnName, String rightBtnName) {
		CustomDialog dialog = new CustomDialog();
		// Uses the plain text dialog type with -1 as the fifth argument. The tag string is what
		// onDialogBtnClick later compares to find out which dialog answered.
		dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, bodyText, subBodyText, -1, leftBtnName, rightBtnName);
		dialog.setBtnListener(this);
		dialog.show(getActivity().getSupportFragmentManager(), tag);
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
		// Any button on the auth-error popup starts the logout path; every other dialog is only
		// dismissed.
		if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
			// The chat scroll table, the stored files and the preferences are all reset before
			// leaving. A failed file delete is only printed and does not stop the steps that
			// follow.
			this.databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
			try {
				FileUtils.deleteFileAll();
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.databaseManager.clearPreferenceData();

			((ChatActivity)this.getActivity()).applicationFinish();
			// The host activity has to be a ChatActivity; its applicationFinish runs before
			// IntroActivity is started.
			startActivity(new Intent(getContext(), IntroActivity.class));
		}

		// Reached for every dialog and every button, including after the logout path.
		dialog.dismiss();
	}
}
