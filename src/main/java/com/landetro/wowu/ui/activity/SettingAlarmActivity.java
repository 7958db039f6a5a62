/*
 * Shows four push-notification switches and keeps them in step with the server: onCreate asks for
 * the current settings. The stored pushSetting, once present, drives the selected state of each
 * toggle through applyPushSettings. A toggle tap sends an update holding only that toggle's flag,
 * flipped from the stored value. An auth-error dialog wipes local data and restarts at the intro
 * screen.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.GetPushSettingData;
import com.landetro.wowu.network.element.UpdatePushSettingElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SettingAlarmActivity extends BaseActivity implements ICustomDialogBtnListener {
    @BindView(R.id.title_sub_text)
    TextView mTitle;

    /**
     * List order follows the ids, so indices 0 to 3 match toggles 1 to 4 and the flag order used
     * in applyPushSettings.
     */
    @BindViews({R.id.setting_alarm_toggle_btn_1, R.id.setting_alarm_toggle_btn_2, R.id.setting_alarm_toggle_btn_3,
        R.id.setting_alarm_toggle_btn_4
    })
    List<ToggleButton> mToggleButton;

    private DatabaseManager databaseManager;

    /**
     * Holds the server's current settings; toggle taps are ignored while it is null, and
     * applyPushSettings requires it to be set.
     */
    GetPushSettingData.ResponseGetPushSettingData pushSetting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_alarm);
        ButterKnife.bind(this);

        mTitle.setText(R.string.alarm_setting);

        // The singleton is obtained with the application context rather than this activity.
        databaseManager = DatabaseManager.getSingleton(WowUApplication.getContext());

        requestPushSetting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_sub_back)
    public void onTitleClick(View view){
        finish();
    }

    @OnClick({R.id.setting_alarm_toggle_btn_1, R.id.setting_alarm_toggle_btn_2, R.id.setting_alarm_toggle_btn_3,
            R.id.setting_alarm_toggle_btn_4})
    public void onToggleButtonClick(View view){
        if(pushSetting == null){
            return;
        }
        UpdatePushSettingElement element = new UpdatePushSettingElement();
        if(view.getId() == R.id.setting_alarm_toggle_btn_1){
            // Any value other than "Y", including null, counts as off: "Y" becomes "N", while "N"
            // or null becomes "Y". The other three flags stay unset in the element.
            element.setRecommendPushYn(!TextUtils.equals(pushSetting.recommendPushYn, "Y") ? "Y" : "N");
        }else if(view.getId() == R.id.setting_alarm_toggle_btn_2){
            element.setMatchingPushYn(!TextUtils.equals(pushSetting.matchingPushYn, "Y") ? "Y" : "N");
        }else if(view.getId() == R.id.setting_alarm_toggle_btn_3){
            element.setServicePushYn(!TextUtils.equals(pushSetting.servicePushYn, "Y") ? "Y" : "N");
        }else if(view.getId() == R.id.setting_alarm_toggle_btn_4){
            element.setLikeMePushYn(!TextUtils.equals(pushSetting.likeMePushYn, "Y") ? "Y" : "N");
        }
        // Neither pushSetting nor the toggles change here; the new state shows only if pushSetting
        // is replaced and applyPushSettings runs again.
        updatePushSetting(element);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void showTextPopup(String tag, String title, String body, String subBody, String negativeText, String positiveText ) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, body, subBody, -1, negativeText, positiveText);
        dialog.setBtnListener(SettingAlarmActivity.this);
        dialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Any button of the auth-error popup starts the same wipe as clearData on the settings
        // screen: chat scroll table, files, preferences, then the intro screen.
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

    final void requestPushSetting(){
        RequestServerApi.getInstance().requestGetPushSetting(ServerApiConst.API_SETTING_GETPUSHSETTING,
                new SettingAlarmPushCallback(this));
    }

    private void updatePushSetting(UpdatePushSettingElement element){
        RequestServerApi.getInstance().requestUpdatePushSetting(ServerApiConst.API_SETTING_UPDATEPUSHSETTING,
                element, new SettingAlarmCallback(this));
    }

    final void applyPushSettings(){
        // setSelected is used, not setChecked, so only the selected state reflects the server
        // value; a flag counts as on only when it is exactly "Y".
        mToggleButton.get(0).setSelected(TextUtils.equals(pushSetting.recommendPushYn, "Y"));
        mToggleButton.get(1).setSelected(TextUtils.equals(pushSetting.matchingPushYn, "Y"));
        mToggleButton.get(2).setSelected(TextUtils.equals(pushSetting.servicePushYn, "Y"));
        mToggleButton.get(3).setSelected(TextUtils.equals(pushSetting.likeMePushYn, "Y"));
    }
}
