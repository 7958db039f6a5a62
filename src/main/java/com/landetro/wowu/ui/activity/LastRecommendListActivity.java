/*
 * Shows past recommended members in a two-column grid and opens DatingDetailActivity for an item
 * whose layout click reaches onClick. onCreate binds the views, registers a receiver for
 * ACTION_VIEW_REFRESH, reads the user's gender type, sizes grid images from the screen width and
 * sends the past-recommendation request. That receiver is unregistered in onDestroy. Popups from
 * showTextPopup report their buttons to onDialogBtnClick, where the auth-error popup wipes local
 * data and restarts at IntroActivity.
 */
package com.landetro.wowu.ui.activity;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.landetro.wowu.network.data.RecommendPastData;
import com.landetro.wowu.ui.adapter.LastRecommendListAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;

public class LastRecommendListActivity extends BaseActivity implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener {

    @BindView(R.id.title_sub_text)
    TextView mTitle;
    @BindView(R.id.title_sub_back)
    ImageView mBackButton;
    @BindView(R.id.activity_last_recommend_list_recyclerview)
    RecyclerView mRecyclerView;

    LastRecommendListAdapter adapter;
    /**
     * onClick looks positions up in this list; while it is null, item taps do nothing.
     */
    ArrayList<RecommendPastData.PastListInfo> recommendList;
    private GridLayoutManager layoutManager;

    private DatabaseManager databaseManager;
    private String genderType = "";

    private Handler mHandler = new LastRecommendHandler(this);

    /**
     * Only sends the request; the reply goes to a RecommendPastCallback that holds this activity,
     * not back to this method.
     */
    final void loadPastRecommendList() {
        RequestServerApi.getInstance().requestRecommendPast(ServerApiConst.API_RECOMMEND_PAST, new RecommendPastCallback(this));
    }
    
    /**
     * Replaces any layout transition on the container with a new one whose animations all use the
     * given duration in milliseconds.
     */
    private void setTransitionDuration(ViewGroup transitionsContainer, long duration) {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(duration);
        transitionsContainer.setLayoutTransition(layoutTransition);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Item tags hold the row position as text, so tag "3" opens the fourth entry; a
            // non-numeric tag makes parseInt throw NumberFormatException, and the position must
            // lie inside recommendList.
            case R.id.activity_last_recommend_list_item_layout:
                Object tag = view.getTag();
                if (tag != null) {
                    int position = Integer.parseInt(tag.toString());
                    if (recommendList != null) {
                        Intent intent = new Intent(this, DatingDetailActivity.class);
                        intent.putExtra("userSeq", recommendList.get(position).userSeq);
                        intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_PAST);
                        // The first photo is sent as the preview URL, so each entry needs at least
                        // one photo or get(0) throws.
                        intent.putExtra("photoUrl", recommendList.get(position).photos.get(0));
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before ButterKnife.bind, which finds the bound views inside it.
        setContentView(R.layout.activity_last_recommend_list);
        ButterKnife.bind(this);

        //앱 내부 데이터 갱신
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction(WowUApplication.ACTION_VIEW_REFRESH);
        // refreshReceiver is a field initializer, so it already exists here even though it is
        // declared further down.
        registerReceiver(refreshReceiver, refreshFilter);

        databaseManager = DatabaseManager.getSingleton(this);

        genderType = databaseManager.getUserGenderType();

        mTitle.setText(getString(R.string.last_recommend_member));
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(LastRecommendListActivity.this, 2);
        mRecyclerView.setLayoutManager(layoutManager);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each of the two grid columns gets half the width left after subtracting the dimension: a
        // 1080 px screen and a 120 px dimension give (1080 - 120) / 2 = 480 px, and integer
        // division drops any odd pixel.
        int imageWidth = (dm.widthPixels - getResources().getDimensionPixelOffset(R.dimen.x158)) / 2;
        adapter = new LastRecommendListAdapter(LastRecommendListActivity.this, LastRecommendListActivity.this, imageWidth);
        mRecyclerView.setAdapter(adapter);
        loadPastRecommendList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver outlives the activity
        // and Android reports it as leaked.
        unregisterReceiver(refreshReceiver);
    }

    private BroadcastReceiver refreshReceiver = new LastRecommendRefreshReceiver(this);

    @Override
    public void onDialogBtnClick(final CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Only the auth-error popup signs out: it resets the chat scroll table, deletes files,
        // clears preferences, calls applicationFinish and opens IntroActivity; every popup is
        // dismissed afterwards.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
            databaseManager.clearPreferenceData();
            applicationFinish();
            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
        }
        dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_sub_back)
    public void onViewClick(View view) {
        // The back button is the only view bound to this handler, and a click on it closes the
        // screen.
        if (view == mBackButton) {
            finish();
        }
    }

    /**
     * The tag is the value onDialogBtnClick compares, and registering this activity as listener
     * routes the popup's buttons there.
     */
    public void showTextPopup(String tag, String title, String message, String description, String leftButtonText, String rightButtonText) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, message, description, -1, leftButtonText, rightButtonText);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }
}
