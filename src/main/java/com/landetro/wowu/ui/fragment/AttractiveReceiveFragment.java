/*
 * Shows the charm ratings the user has received, loaded from the server, and opens the dating
 * detail screen for a tapped row. onCreate reads the stored gender type and registers
 * AttractiveReceivePushReceiver for the push-message action, and onDestroy removes it.
 * onCreateView binds the views, attaches a fresh adapter, sets the empty-state text and requests
 * the receive list, whose reply goes to CharmReceiveListCallback. An auth-error popup, once
 * confirmed, clears local data and restarts from the intro screen.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.CharmReceiveListData;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.adapter.AttractiveListItemAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as listener for its own dialogs and for taps on list rows.
 */
public class AttractiveReceiveFragment extends Fragment implements ICustomDialogBtnListener, View.OnClickListener, DialogInterface.OnCancelListener, AdapterView.OnItemClickListener {

    /**
     * Set by ButterKnife.bind through AttractiveReceiveFragment_ViewBinding and nulled by its
     * unbind. They are not usable before onCreateView.
     */
    @BindView(R.id.frag_attractive_listview) ListView mListView;
    @BindView(R.id.frag_attractive_list_empty_layout) LinearLayout mEmptyLayout;
    @BindView(R.id.frag_attractive_list_empty_image) ImageView mEmptyImage;
    @BindView(R.id.frag_attractive_list_empty_text) TextView mEmptyText;

    private DatabaseManager databaseManager;

    /**
     * onItemClick uses the row position as an index into this list.
     */
    ArrayList<CharmReceiveListData.CharmListInfo> charmList;
    /**
     * A new adapter is made for every view that onCreateView inflates.
     */
    AttractiveListItemAdapter adapter;

    /**
     * Five images, one for each value from 0 to 4 that randomEmptyImageIndex returns.
     */
    private int[] emptyImageIds = {
            R.drawable.image_empty_line_01,
            R.drawable.image_empty_line_02,
            R.drawable.image_empty_line_03,
            R.drawable.image_empty_line_04,
            R.drawable.image_empty_line_05
    };

    private String userGenderType = "";
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new AttractiveReceivePushReceiver(this);
    private Handler handler =  new AttractiveReceiveHandler(this);

    /**
     * nextInt(5) returns 0 to 4. For example, 0 selects image_empty_line_01.
     */
    private int randomEmptyImageIndex() {
        Random r = new Random();
        int index = r.nextInt(5);

        if(index < 0) {
            index = 0;
        } else if (index > 4) {
            index = 4;
        }

        return index;
    }

    /**
     * Every add or remove of a child in vg animates, with all LayoutTransition phases set to the
     * given duration.
     */
    private void setLayoutTransitionDuration(ViewGroup vg, long duration) {
        LayoutTransition lt = new LayoutTransition();
        lt.setDuration(duration);
        vg.setLayoutTransition(lt);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment manager attaches the returned view, so it is inflated with attachToRoot set
        // to false.
        View rootView = inflater.inflate(R.layout.frag_attractive_list, container, false);
        // The bound fields below are null until this call.
        ButterKnife.bind(this, rootView);

        adapter =new AttractiveListItemAdapter(getContext());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        mEmptyText.setText(R.string.high_score_empty);

        // Runs on each view creation, so a rebuilt view fetches the received list again.
        loadReceiveList();

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so the auth-error path in onDialogBtnClick can clear the chat table and
        // preferences.
        databaseManager = DatabaseManager.getSingleton(getContext());
        userGenderType = databaseManager.getUserGenderType();

        // Push-message broadcasts reach the receiver from here until the unregister in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE);
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Still attached during onDestroy, so getContext() is non-null here.
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only the auth-error tag causes a reset. A select-list tag or any unknown tag just closes the
     * dialog.
     */
    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        String tag = dialog.getTag();

        if (TextUtils.equals(tag, CustomDialog.DIALOG_TYPE_SELECT_LIST)) {

        } else if (TextUtils.equals(tag, CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            // Clear all local user data and restart from the intro screen
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            // A failed file delete is printed and skipped, so the rest of the reset still runs.
            try {
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }

            databaseManager.clearPreferenceData();

            ((MainActivity)getActivity()).applicationFinish();

            // Reached only after the cast to MainActivity has succeeded; any other host throws
            // before this line.
            Intent introIntent = new Intent(getContext(), IntroActivity.class);
            startActivity(introIntent);
        }

        // Every dialog is dismissed, whichever branch ran.
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
    /**
     * The tag given here comes back through getTag() in onDialogBtnClick. postion is stored under
     * "position" only when it is neither null nor empty.
     */
    public void showTextPopup(String tag, String title, String contentBody, String contentSubBody, String positiveButtonText, String negativeButtonText, String postion) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, contentBody, contentSubBody, -1, positiveButtonText, negativeButtonText);
        if (!TextUtils.isEmpty(postion)) {
            Bundle estBundle = new Bundle();
            estBundle.putString("position", postion);
            dialog.setSimpleData(estBundle);
        }
        dialog.setBtnListener(this);
        // getActivity() must not be null, so the fragment must be attached when this is called.
        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    /**
     * The reply is handled by CharmReceiveListCallback, which holds this fragment.
     */
    final void loadReceiveList() {
        RequestServerApi.getInstance().requestCharmReceiveList(ServerApiConst.API_CHARM_RATING_RECEIVELIST, new CharmReceiveListCallback(this));
    }

    /**
     * Makes the empty layout visible with one of the five images, picked at random on each call.
     */
    final void showEmptyState() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        int index = randomEmptyImageIndex();
        mEmptyImage.setBackgroundResource(emptyImageIds[index]);
    }

    /**
     * Listeners for ACTION_UPDATE find the point under "value" and the grade under "userGrade"; a
     * null passed in is sent as null.
     */
    void sendPointBroadcast(String point, String grade) {
        Intent intent = new Intent(WowUApplication.ACTION_UPDATE);
        intent.putExtra(WowUApplication.ACTION_TYPE, WowUApplication.UPDATE_TYPE_POINT);
        intent.putExtra("value", point);
        intent.putExtra("userGrade", grade);
        getContext().sendBroadcast(intent);
    }

    /**
     * Positions outside charmList, or a null list, open nothing. A valid row opens the detail
     * screen with that entry's userSeq and photo URL, marked with the charm call type.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (charmList != null && position < charmList.size()) {
            Intent intent = new Intent(getContext(), DatingDetailActivity.class);
            intent.putExtra("userSeq", charmList.get(position).userSeq);
            intent.putExtra(DatingDetailActivity.INTENT_KEY_CALL_TYPE, DatingDetailActivity.INTENT_VALUE_CALL_TYPE_CHARM);
            intent.putExtra("photoUrl", charmList.get(position).mainPhotoUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
     }
}
