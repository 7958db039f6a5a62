/*
 * Shows the visitor list as a two-column grid with pull-to-refresh. The list is fetched through
 * loadDiscoverVisitors, and the response is handled in VisitorsListCallback. A tap on an item
 * opens the dating detail screen when the entry is already viewable or the user's grade is "20".
 * Otherwise the first tap selects the item and queues a delayed MSG_CLOVER_CHARGE on the handler,
 * and a second tap on the same item requests points. onCreate reads the stored gender type and
 * registers a broadcast receiver before onCreateView uses that gender for the adapter and refresh
 * colours, and onDestroy unregisters the receiver. Dialog buttons come back through
 * onDialogBtnClick, which picks its action by dialog tag.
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
import com.landetro.wowu.network.data.DiscoverVisitorsData;
import com.landetro.wowu.network.element.DiscoverVisitorsElement;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.StoreActivity;
import com.landetro.wowu.ui.adapter.SearchVisitorsAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * * * * * * * * * *
 * 설명 : 탐색 - 리스트보기 프레그먼트 화면
 * * * * * * * * * *
 */
public class SearchVisitorsFragment extends Fragment implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener {

    /**
     * What-code of the delayed handler message queued 3000 ms after a locked item is selected.
     * Every item tap removes it, and so does onDestroyView, so a stale message is not handled
     * later.
     */
    public final int MSG_CLOVER_CHARGE = 0;
    @BindView(R.id.frag_search_visitors_swipeContainer) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.frag_search_visitors_recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.frag_search_visitors_list_empty_layout) LinearLayout mEmptyLayout;
    @BindView(R.id.frag_search_visitors_list_empty_image) ImageView mEmptyImage;

    private GridLayoutManager gridLayoutManager;

    /**
     * Five empty-state drawables; randomEmptyImageIndex returns an index into this array.
     */
    int[] emptyImageIds = {R.drawable.image_empty_line_01, R.drawable.image_empty_line_02, R.drawable.image_empty_line_03, R.drawable.image_empty_line_04, R.drawable.image_empty_line_05};
    /**
     * random.nextInt(5) returns 0 to 4, which fits the five ids above as drawn. The two checks
     * clamp the draw into the array's index range; for example, a draw of 4 against a three-entry
     * array would become 2.
     */
    final int randomEmptyImageIndex() {
        final Random random = new Random();
        int randomIndex = 0;
        randomIndex = random.nextInt(5);
        if (randomIndex < 0) {
            randomIndex = 0;
        } else if (randomIndex > emptyImageIds.length - 1) {
            randomIndex = emptyImageIds.length - 1;
        }
        return randomIndex;
    }

    /**
     * Handler built around this fragment. It receives MSG_CLOVER_CHARGE, which onClick schedules
     * and which onClick and onDestroyView remove.
     */
    private Handler handler = new SearchVisitorsHandler(this);

    SearchVisitorsAdapter adapter;
    /**
     * Last loaded visitor page. onClick indexes its list by the tapped position, and setWowSent
     * edits its entries in place.
     */
    DiscoverVisitorsData.ResponseDiscoverSearch discoverSearch;

    /**
     * When set, the next onResume reloads from the first page and clears the flag, so each set
     * causes one request.
     */
    boolean needRefresh = false;

    /**
     * Marks the first entry whose userSeq matches as having a wow sent, and redraws only if a
     * match was found. It returns at once when no page or list is loaded. A match uses adapter,
     * which exists only after onCreateView has run.
     */
    final void setWowSent(int userSeq) {
        if (null == discoverSearch || null == discoverSearch.list) {
            return;
        }
        boolean refresh = false;
        for (int i = 0; i < discoverSearch.list.size(); i++) {
            if (discoverSearch.list.get(i).userSeq == userSeq) {
                discoverSearch.list.get(i).sendWowYn = "Y";
                refresh = true;
                break;
            }
        }
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts empty and is replaced in onCreate from the database. onCreate runs before
     * onCreateView, so the adapter and the refresh colours see the stored value.
     */
    private String userGenderType = "";

    private DatabaseManager databaseManager;

    /**
     * Broadcasts a point update under ACTION_UPDATE with the value and the user grade as extras.
     * The receiver registered in onCreate also filters ACTION_UPDATE, so this fragment gets the
     * broadcast too while it is registered.
     */
    final void sendPointBroadcast(String value, String userGrade) {
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", value);
        intent.putExtra("userGrade", userGrade);
        getContext().sendBroadcast(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_search_visitors, container, false);
        // Fills the four @BindView fields from the inflated view; the view fields used below are
        // null until this call.
        ButterKnife.bind(this, view);

        mRecyclerView.setHasFixedSize(true);
        // Two cells per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // The adapter gets this fragment and the gender type that onCreate has already read.
        adapter = new SearchVisitorsAdapter(getContext(), this, userGenderType);
        mRecyclerView.setAdapter(adapter);



        /*
        스와이프 되었을 때 새로 고침
         */
        if (TextUtils.equals(userGenderType, WowUApplication.GENDER_MAN)) {
            mRefreshLayout.setColorSchemeResources(R.color.colorMan);
        } else {
            mRefreshLayout.setColorSchemeResources(R.color.colorWoman);
        }

        // The empty layout starts hidden.
        mEmptyLayout.setVisibility(View.GONE);

        // A pull reloads from the first page, the same request as the initial load.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDiscoverVisitors(0);
            }
        });

        loadDiscoverVisitors(0);

        return view;
    }

    /**
     * 로드 탐색/내방문자 리스트
     */
    final void loadDiscoverVisitors(int lastUserSeq) {
        DiscoverVisitorsElement discoverVisitorsElement = new DiscoverVisitorsElement(lastUserSeq);
        RequestServerApi.getInstance().requestDiscoverVisitors(
                ServerApiConst.API_DISCOVER_VISITORS, discoverVisitorsElement, new VisitorsListCallback(this));
    }

    /**
     * 포인트 정보 요청
     */
    private void loadPoint() {
        // Requests the member's point information for VisitorPointCallback. It is reached only by
        // a second tap on the already selected item.
        RequestServerApi.getInstance().requestPoint(
                ServerApiConst.API_MEMBER_POINT, new VisitorPointCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_search_list_visitors_item_layout :
                // The item's tag carries its list position as text. A missing tag ends the tap,
                // and a non-numeric tag makes Integer.parseInt throw NumberFormatException.
                Object tag = v.getTag();
                if (null == tag) {
                    return;
                }

                int position = Integer.parseInt(tag.toString());
                // Each tap removes any queued MSG_CLOVER_CHARGE first. The only send follows this
                // removal, so at most one such message is queued.
                handler.removeMessages(MSG_CLOVER_CHARGE);

                // Taps before any page is loaded are ignored.
                if (null != discoverSearch) {
                    // The detail screen opens directly when the entry's viewYn is "Y" or the user
                    // grade is "20"; otherwise the item must be selected first.
                    if (TextUtils.equals(discoverSearch.list.get(position).viewYn, "Y")
                            || TextUtils.equals(discoverSearch.userGrade, "20")) {
                        Intent intent = new Intent(getContext(), DatingDetailActivity.class);
                        intent.putExtra("userSeq", discoverSearch.list.get(position).userSeq);
                        intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_VISITORS);
                        intent.putExtra("photoUrl", discoverSearch.list.get(position).photoUrl);
                        startActivity(intent);

                        // -1 clears the selection, so the grid redraws with no item highlighted
                        // after leaving for the detail screen.
                        adapter.setSelectedPosition(-1);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Worked example: a first tap on locked item 3 selects it, redraws and
                        // queues MSG_CLOVER_CHARGE for 3000 ms. A second tap on item 3 has already
                        // removed that message above and calls loadPoint instead. A tap on item 5
                        // moves the selection and queues the message again.
                        if (adapter.getSelectedPosition() == position) {
                            loadPoint();
                        } else {
                            adapter.setSelectedPosition(position);
                            adapter.notifyDataSetChanged();

                            handler.sendEmptyMessageDelayed(MSG_CLOVER_CHARGE, 3000);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseManager = DatabaseManager.getSingleton(getContext());
        userGenderType = databaseManager.getUserGenderType();

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
        mIntentFilter.addAction(WowUApplication.ACTION_UPDATE);
        mIntentFilter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        // Listens for view refresh, update and push-message actions, and is paired with
        // unregisterReceiver in onDestroy.
        getContext().registerReceiver(receiver, mIntentFilter);
    }

    /**
     * Created when the fragment is constructed, before onCreate runs, so it is non-null when
     * registered.
     */
    private BroadcastReceiver receiver = new SearchVisitorsReceiver(this);

    @Override
    public void onDestroy() {
        // Unregisters on the same context that registered the receiver in onCreate.
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops a queued MSG_CLOVER_CHARGE so it is not handled after the views are released.
        handler.removeMessages(MSG_CLOVER_CHARGE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Shows a text dialog under the given tag, which onDialogBtnClick uses to choose its action. A
     * non-empty position is attached as a "position" string in the dialog's bundle, and -1 goes in
     * the slot between the sub-body and the button labels.
     */
    public void showDefaultPopup(String tag, String title, String body, String subBody, String cancelButton, String confirmButton, String position) {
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
     * Dispatches on the dialog's tag. An auth-error dialog resets the chat-scroll table, deletes
     * files (an IOException is printed and the reset continues), clears preferences, finishes the
     * app and starts the intro screen. A "sawme_premium" dialog opens the store only for the right
     * button. Every path dismisses the dialog.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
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
        } else if (TextUtils.equals(dialog.getTag(), "sawme_premium")) {
            if (btnType == dialog.BTN_TYPE_RIGHT) {
                Intent intent = new Intent(getContext(), StoreActivity.class);
                startActivity(intent);
            }
        }

        dialog.dismiss();
    }

    /**
     * Builds the same dialog, with the same arguments and the same tag routing, as
     * showDefaultPopup.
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

    @Override
    public void onResume() {
        super.onResume();

        // One reload from the first page per set of needRefresh.
        if (needRefresh) {
            loadDiscoverVisitors(0);
            needRefresh = false;
        }
    }

    /**
     * 이벤트 정보 요청
     */
    private void loadEventSales() {
        RequestServerApi.getInstance().requestEventSales(
                ServerApiConst.API_INTRO_EVENT_SALES, new EventSalesCallback(this));
    }

}
