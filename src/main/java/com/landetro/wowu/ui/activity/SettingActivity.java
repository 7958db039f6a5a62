/*
 * Shows the settings screen: the profile image and nickname passed in by the caller, a list of
 * settings rows that each open another screen, and a logout button. The logout button asks for
 * confirmation in a dialog before sending a logout request to the server. The dialog's tag carries
 * the context from showDefaultPopup to onDialogBtnClick, where only the "logout" tag with button
 * type 2 triggers logout. Row titles come from the setting_list string array, which setDataList
 * must load before onItemClick reads it by position.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.ui.adapter.SettingListAdapter;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener, ICustomDialogBtnListener {
    /**
     * Extra keys read in onCreate and passed on to the account screen; callers must use the same
     * strings.
     */
    public static final String INTENT_KEY_ID = "id";
    public static final String INTENT_KEY_IMAGEURL = "imageUrl";
    public static final String INTENT_KEY_NICKNAME = "nickname";

    @BindView(R.id.title_sub_text)
    TextView mTitle;
    @BindView(R.id.setting_listview)
    ListView mSettingListView;
    @BindView(R.id.setting_my_image)
    ImageView mProfileImageView;
    @BindView(R.id.setting_my_nickname)
    TextView mNicknameTextView;
    @BindView(R.id.setting_logout)
    TextView mLogoutButton;

    /**
     * Filled by setDataList; onItemClick indexes it directly, so the array needs at least six
     * entries for the terms and privacy rows.
     */
    private String[] settingItems = null;
    private String profileImageUrl = "";
    private String nickname = "";
    private String userId = "";
    private String genderType = "";

    private SettingListAdapter listAdapter;
    private DatabaseManager databaseManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        databaseManager = DatabaseManager.getSingleton(this);
        genderType = databaseManager.getUserGenderType();

        mTitle.setText(R.string.setting);

        // Any of these extras may be absent and come back null; the empty checks below cover that,
        // leaving the layout's image and text as they are.
        profileImageUrl = getIntent().getStringExtra(INTENT_KEY_IMAGEURL);
        nickname = getIntent().getStringExtra(INTENT_KEY_NICKNAME);
        userId = getIntent().getStringExtra(INTENT_KEY_ID);

        if(!TextUtils.isEmpty(profileImageUrl)) {
            // The y98 dimension is resolved to whole pixels before being passed to the round-image
            // loader.
            int round = getResources().getDimensionPixelSize(R.dimen.y98);
            GlideUtils.displayRoundImageFromUrl(Glide.with(this), profileImageUrl, mProfileImageView, round,
                    R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9);
        }
        if(!TextUtils.isEmpty(nickname)) mNicknameTextView.setText(nickname);

        mSettingListView.setOnItemClickListener(this);

        listAdapter = new SettingListAdapter(this);
        mSettingListView.setAdapter(listAdapter);
        setDataList();
    }

    private void logout(){
            // Only sends the request; what happens after the server replies is left to
            // SettingLogoutCallback, which receives this activity.
            RequestServerApi.getInstance().requestLogout(ServerApiConst.API_MEMBER_LOGOUT, new SettingLogoutCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.title_sub_back)
    public void onTitleClick(View view){
        finish();
    }

    @OnClick(R.id.setting_logout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_logout:
                // The "logout" tag is what onDialogBtnClick matches on, so the two strings must
                // stay equal.
                showDefaultPopup("logout", getString(R.string.str_logout),
                        getString(R.string.logout_popup_body), "", getString(R.string.cancel), getString(R.string.ok));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setDataList() {
        settingItems = getResources().getStringArray(R.array.setting_list);
    }

    public void showDefaultPopup(String tag, String title, String body, String subBody, String negativeText, String positiveText ) {
        CustomDialog dialog = new CustomDialog();
        // Every popup from here reports back to this activity's onDialogBtnClick, and the tag is
        // the only way that method can tell popups apart.
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, body, subBody, -1, negativeText, positiveText);
        dialog.setBtnListener(SettingActivity.this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        if (TextUtils.equals(dialog.getTag(), "logout")) {
            // 2 is the dialog's right (confirm) button
            switch (btnType) {
                case 2:
                    logout();
                    break;
            }
        }
        // Every click closes the dialog, whatever its tag or button, cancel included.
        dialog.dismiss();
    }

    /**
     * Order matters: the chat scroll table and stored files are wiped and preferences cleared, and
     * only then is the app finished and the intro screen started; a failed file delete is logged
     * and the remaining steps still run.
     */
    public void clearData(){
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
        Intent intent = null;
        // The position is taken from the clicked view rather than itemPosition, and each value 0
        // to 6 maps to one screen; any other value leaves intent null and nothing starts.
        int position = adapterView.getPositionForView(view);
        if(position == 0){ //문의하기
            intent = new Intent(this, ContactsActivity.class);
        } else if(position == 1) { // 알림 설정
            intent = new Intent(this, SettingAlarmActivity.class);
        } else if(position == 2){// 차단 계정 설정
            intent = new Intent(this, BlockingListActivity.class);
        } else if(position == 3) { // 계정 관리
            intent = new Intent(this, SettingAccountActivity.class);
            // The account screen gets the nickname and id under the same keys this screen was
            // given.
            intent.putExtra(INTENT_KEY_NICKNAME, nickname);
            intent.putExtra(INTENT_KEY_ID, userId);

        } else if(position == 4) { // 서비스 이용 약관
            intent = new Intent(this, ProvisionActivity.class);
            // For example, with the device language English the url is the server base, then the
            // terms path, then "en"; the row's own label from settingItems becomes the title.
            String url = ServerApiConst.getUrl() + getString(R.string.request_app_terms_serviceterms) + Locale.getDefault().getLanguage();
            listAdapter.getItem(position);
            String title = settingItems[position];

            intent.putExtra("url", url);
            intent.putExtra("title", title.toString());
        } else if(position == 5) { // 개인정보 처리방침
            intent = new Intent(this, ProvisionActivity.class);
            String url = ServerApiConst.getUrl() + getString(R.string.request_app_terms_privacyterms) + Locale.getDefault().getLanguage();
            listAdapter.getItem(position);
            String title = settingItems[position];

            intent.putExtra("url", url);
            intent.putExtra("title", title.toString());
        }
        else if(position == 6){ // 오픈소스 라이센스
            intent = new Intent(this, OpenSourceLicenseActivity.class);
        }
        if(intent != null) {
            startActivity(intent);
        }
    }
}
