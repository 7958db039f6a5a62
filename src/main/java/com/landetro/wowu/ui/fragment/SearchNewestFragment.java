/*
 * Shows newly joined members in a two-column grid with pull-to-refresh. On creation it reuses the
 * member list held by MainActivity when that list is non-empty; otherwise it asks the server,
 * passing a callback that holds this fragment. newMemberData is the list the adapter draws, and
 * markWowSent edits it in place. A broadcast receiver registered in onCreate and unregistered in
 * onDestroy, a message handler and a pendingRefresh flag read in onResume drive later reloads, and
 * the auth-error dialog button wipes local data and restarts at the intro screen.
 */
package com.landetro.wowu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.DiscoverNewMemberData;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.adapter.SearchNewestAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class SearchNewestFragment extends Fragment implements View.OnClickListener , ICustomDialogBtnListener, DialogInterface.OnCancelListener {
	@BindView(R.id.frag_search_newest_swipeContainer) SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.frag_search_newest_recyclerview) RecyclerView mRecyclerView;     // 회원 정보
	@BindView(R.id.frag_search_newest_list_empty_layout) LinearLayout mEmptyLayout;  // 빈 문구
	@BindView(R.id.frag_search_newest_list_empty_image) ImageView mEmptyImage;  // 빈 이미지

	private GridLayoutManager layoutManager;
	SearchNewestAdapter adapter;

	// 서버에서 받은 데이터
    DiscoverNewMemberData.ResponseDiscoverNewMember newMemberData;

	private DatabaseManager databaseManager;
	/**
	 * What-code for handler messages; pending ones are removed before a profile opens and when the
	 * view is destroyed.
	 */
	public final int MSG_CLOVER_CHARGE = 0;
	int[] emptyImageIds = new int[]{R.drawable.image_empty_line_01, R.drawable.image_empty_line_02, R.drawable.image_empty_line_03, R.drawable.image_empty_line_04, R.drawable.image_empty_line_05};
	private String userGenderType = "";
	boolean pendingRefresh =false;
	/**
	 * Both the receiver and the handler are built from this fragment at field initialisation,
	 * before onCreate runs.
	 */
	private BroadcastReceiver receiver = new SearchNewestPushReceiver(this);

	private Handler handler = new SearchNewestHandler(this);

	final int randomEmptyImageIndex(){
		// nextInt(5) yields 0 to 4; the checks clamp it into the array's range, so if
		// emptyImageIds held three ids a roll of 4 would become 2.
		int index = new Random().nextInt(5);    // 이미지 갯수
		if(index < 0){
			index = 0;
		}else if(index > emptyImageIds.length-1){
			index = emptyImageIds.length-1;
		}
		return index;
	}

	// 관심표시 했을 때 아이콘 색상 변경을 위함
	final void markWowSent(int userSeq){
		// A no-op until data is loaded; only the first entry with a matching userSeq is marked,
		// and the grid is redrawn only when a match was found.
		if(newMemberData != null && newMemberData.list != null){
			boolean isUpdate = false;
			for(int i = 0; i < newMemberData.list.size(); i++){
				if(newMemberData.list.get(i).userSeq == userSeq){
					newMemberData.list.get(i).sendWowYn = "Y";
					isUpdate = true;
                    break;
				}
			}

			if(isUpdate){
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The type argument goes into the "value" extra and value into "userGrade"; since onCreate
	 * also filters ACTION_UPDATE, this fragment's own receiver gets this broadcast too.
	 */
	final void sendUpdateBroadcast(String type, String value){
		Intent sendIntent = new Intent(WowUApplication.ACTION_UPDATE);
		sendIntent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
		sendIntent.putExtra("value", type);
		sendIntent.putExtra("userGrade", value);
		getContext().sendBroadcast(sendIntent);
	}

	final void requestNewMemberData(){
		// The response is handled by NewMemberCallback, which holds this fragment.
		RequestServerApi.getInstance().requestDiscoverNewMember(ServerApiConst.API_DISCOVER_NEWMEMBER, new NewMemberCallback(this));
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	// 리스트 클릭
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.frag_search_list_item_layout) {
			Object tag = v.getTag();
			if(tag != null){
				// The tag carries the item's position as text, so "3" opens the fourth member;
				// Integer.parseInt throws NumberFormatException if the tag is not numeric.
				int position = Integer.parseInt(tag.toString());

				// 메시지 중지
				handler.removeMessages(MSG_CLOVER_CHARGE);

				// The position indexes newMemberData.list, so the adapter's tags must follow that
				// same list.
				if(newMemberData != null && newMemberData.list != null) {
					// userSeq와 callType(랭킹 Type) 값을 넣어 프로필상세 페이지 표시
					Intent intent = new Intent(getContext(), DatingDetailActivity.class);
					intent.putExtra("userSeq", newMemberData.list.get(position).userSeq);
					intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_NEW);            // 신규 회원
					intent.putExtra("photoUrl", newMemberData.list.get(position).photoUrl);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gender is read once here; onCreateView uses it to pick the refresh spinner colour.
		databaseManager = DatabaseManager.getSingleton(getContext());
		userGenderType = databaseManager.getUserGenderType();   // 사용자 성별

		// 메인화면에서 받은 신규회원 데이터가 있으면 가져오기
		if(((MainActivity)getActivity()).getNewMemberData() != null && ((MainActivity)getActivity()).getNewMemberData().list != null && ((MainActivity)getActivity()).getNewMemberData().list.size() > 0){
			// Only a non-empty list is taken; otherwise newMemberData stays null and onCreateView
			// requests fresh data.
			newMemberData = ((MainActivity)getActivity()).getNewMemberData();
		}

		// push 수신 및 설정에서 변경될때 사용할 intent 필터
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
		intentFilter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
		intentFilter.addAction(WowUApplication.ACTION_UPDATE);
		// This receiver is registered here and unregistered in onDestroy.
		getContext().registerReceiver(receiver, intentFilter);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_search_newest, container, false);
		ButterKnife.bind(this, view);

		mRecyclerView.setHasFixedSize(true);
		layoutManager = new GridLayoutManager(getContext(), 2);
		mRecyclerView.setLayoutManager(layoutManager);

		// The adapter receives this fragment, which implements View.OnClickListener and so handles
		// the item taps in onClick.
		adapter = new SearchNewestAdapter(getContext(), this);
		mRecyclerView.setAdapter(adapter);

		// 프로그레스 색상 변경
		if(TextUtils.equals(userGenderType, WowUApplication.GENDER_MAN)) {
			mRefreshLayout.setColorSchemeResources(R.color.colorMan);
		} else {
			mRefreshLayout.setColorSchemeResources(R.color.colorWoman);
		}
		// The empty-state layout starts hidden whichever branch below runs.
		mEmptyLayout.setVisibility(View.GONE);
		// The refresh listener is given this fragment.
		mRefreshLayout.setOnRefreshListener(new SearchNewestRefreshListener(this));

		// 이전 데이터가 있을때 해당 데이터로 목록 생성
		if(newMemberData != null && newMemberData.list != null && newMemberData.list.size() > 0){
			adapter.setDataSet(newMemberData.list);
			adapter.notifyDataSetChanged();
		}
		// 데이터가 없을때 요청
		else{
			requestNewMemberData();
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops pending MSG_CLOVER_CHARGE messages with the view, while the handler object itself
		// lives as long as the fragment.
		handler.removeMessages(MSG_CLOVER_CHARGE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver stays active while the view is
		// torn down and rebuilt.
		getContext().unregisterReceiver(receiver);
	}

	/**
	 * Only a dialog tagged as the auth-error popup triggers the wipe; every dialog is dismissed
	 * whatever its tag.
	 */
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
		// 인증 오류 일때
		if(TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)){
			// 기존 로그인 정보 삭제
			databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
			// A failed file delete is only printed, so preferences are still cleared and the intro
			// screen still starts.
			try {
				FileUtils.deleteFileAll();
			} catch (IOException e) {
				e.printStackTrace();
			}
			databaseManager.clearPreferenceData();
			((MainActivity)getActivity()).applicationFinish();
			startActivity(new Intent(getContext(), IntroActivity.class));
		}

		dialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared after the request is issued, so one resume sends at most one
		// request.
		if(pendingRefresh){
			requestNewMemberData();
			pendingRefresh = false;
		}
	}

	/**
	 * The tag passed here is what onDialogBtnClick compares to choose its action; position is
	 * attached only when non-empty, and button presses come back to this fragment.
	 */
	public void showTextPopup(String tag, String title, String body, String subBody, String leftBtnText, String rightBtnText, String position){
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, body, subBody, -1, leftBtnText, rightBtnText);
		if(!TextUtils.isEmpty(position)){
			Bundle bundle = new Bundle();
			bundle.putString("position", position);
			dialog.setSimpleData(bundle);
		}
		dialog.setBtnListener(this);
		dialog.show(getActivity().getSupportFragmentManager(), tag);
	}
}
