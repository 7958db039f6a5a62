/*
 * Account settings screen: it shows the app icon with rounded corners, the app version, and
 * buttons for back, contact-us and leaving. Contact-us opens a list dialog of question topics from
 * a string array. Picking one builds a mailto intent whose subject holds that topic and whose body
 * holds the nickname and id from the launch intent. onDialogBtnClick routes by dialog tag, and an
 * auth error popup tag resets local data and restarts at IntroActivity.
 */
package com.landetro.wowu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class SettingAccountActivity extends BaseActivity implements View.OnClickListener, ICustomDialogBtnListener, DialogInterface.OnCancelListener {

    @BindView(R.id.title_sub_text)
    TextView mTitle;
    @BindView(R.id.account_setting_app_icon)
    ImageView mAppIcon;
    @BindView(R.id.account_setting_version)
    TextView mAppVersion;

    /**
     * Filled in initContent and read again in onDialogBtnClick, so a list position maps to the
     * same entry the dialog showed.
     */
    private String[] questionList;

    private DatabaseManager databaseManager;

    private String genderType = "";
    private String userId = "", nickname = "";

    /**
     * Reads the version name from the package manager and returns "" if the package lookup fails,
     * so the label then shows only the "version" prefix.
     */
    private String getAppVersionName() {
        try {
            return getPackageManager().getPackageInfo(WowUApplication.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
            return "";
        }
    }

    private void initContent() {
        mTitle.setText(R.string.str_app_info_quest);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.wow_u_logo));
        // The corner radius comes from the y50 dimension, so the rounding follows that dimension's
        // size.
        roundedBitmapDrawable.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.y50));
        mAppIcon.setBackground(roundedBitmapDrawable);

        mAppVersion.setText(getString(R.string.version) + " " + getAppVersionName());

        questionList = getResources().getStringArray(R.array.question_list);

        // Missing "id" or "nickname" extras become null, and String.format then writes "null" into
        // the email body.
        if(getIntent() != null) {
            userId = getIntent().getStringExtra("id");
            nickname = getIntent().getStringExtra("nickname");
        }
    }

    @OnClick({R.id.title_sub_back, R.id.account_setting_contact_us_button, R.id.account_setting_leave_button})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_sub_back) {
            finish();
        } else if (v.getId() == R.id.account_setting_contact_us_button) {
            // The list is a copy of questionList, so an item's position is also its index into
            // questionList.
            showListPopup(CustomDialog.DIALOG_TYPE_SELECT_LIST, getString(R.string.contact_us), new ArrayList<String>(Arrays.asList(questionList)));
        } else if (v.getId() == R.id.account_setting_leave_button) {
            Intent intent = new Intent(this, LeaveReasonActivity.class);
            startActivity(intent);
        }
    }

    /* Activity Callback */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);

        ButterKnife.bind(this);

        databaseManager = DatabaseManager.getSingleton(this);
        genderType = databaseManager.getUserGenderType();

        initContent();
    }

    @Override
    public void onBackPressed() {
        finish();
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

    @Override
    public void onCancel(DialogInterface dialog) {

    }


    /* ICustomDialogBtnListener Callback */

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_SELECT_LIST)) {
            // Only item taps send mail; any other button on the list dialog just closes it at the
            // end.
            if (btnType == dialog.ITEM_CLICK) {

                Intent intent = new Intent(Intent.ACTION_SENDTO);
                try {
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@mail.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.question) + " " + questionList[position]);
                    // The email_content format gets the nickname first and then the user id.
                    intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.email_content), nickname, userId));
                    // When no app can handle a mailto intent, nothing is started and the dialog
                    // simply closes.
                    if (intent.resolveActivity(SettingAccountActivity.this.getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            // Same reset as the other activities: chat scroll table, stored files, then
            // preferences, before ending the app; a failed file delete is only logged.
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
        // Runs for every tag, so each dialog closes after its button is handled.
        dialog.dismiss();
    }


    /* Common Method */

    public void showListPopup(String tag, String title, ArrayList<String> itemList) {
        CustomDialog dialog = new CustomDialog();
        // The empty content and info strings mean that only the title and the item list show in
        // this list dialog.
        dialog.setTypeWithData(dialog.VIEW_TYPE_LIST, title, "", "", itemList, null, null);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), tag);
    }
}
