/*
 * Lets the user report another user's content. The content id, nickname and thumbnail arrive as
 * intent extras, six toggle buttons pick reasons, and an optional text field adds detail. Tapping
 * a reason label flips the toggle at the same index. The report button builds a ReportElement from
 * the id, column 0 of each checked reason row and the detail text, and sends it through
 * RequestServerApi with a ReportRequestCallback. Dialogs opened by showTextPopup report back to
 * onDialogBtnClick, which on the auth-error popup wipes local data and starts IntroActivity.
 */
package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.ReportElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.glide.GlideUtils;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements ICustomDialogBtnListener {
    /**
     * Extra keys read in onCreate; a caller must use them to pass the content id, nickname and
     * thumbnail.
     */
    public static final String INTENT_KEY_ID = "contentId";
    public static final String INTENT_KEY_NICKNAME = "nickname";
    public static final String INTENT_KEY_THUMBNAIL_URL = "thumbnailUrl";

    /**
     * Stays 0 when there is no intent, and becomes -1 when the intent lacks the id extra.
     */
    private int contentId;
    private DatabaseManager databaseManager;
    @BindView(R.id.activity_report_detail_edittext)
    EditText mEditText;
    @BindView(R.id.reprot_profile_name)
    TextView mNicknameTextView;
    @BindView(R.id.report_profile_img)
    ImageView mProfileImageView;
    @BindView(R.id.activity_report_report_button)
    TextView mReportButton;
    @BindView(R.id.title_sub_text)
    TextView mTitle;
    @BindViews({R.id.activity_report_type_1_checkbox, R.id.activity_report_type_2_checkbox,
            R.id.activity_report_type_3_checkbox, R.id.activity_report_type_4_checkbox,
            R.id.activity_report_type_5_checkbox, R.id.activity_report_type_6_checkbox})
    List<ToggleButton> mToggleButtons;
    @BindViews({R.id.activity_report_type_1_textview, R.id.activity_report_type_2_textview,
            R.id.activity_report_type_3_textview, R.id.activity_report_type_4_textview,
            R.id.activity_report_type_5_textview, R.id.activity_report_type_6_textview})
    List<TextView> mToggleTextView;
    private String nickname = "";
    /**
     * Rows are indexed like mToggleButtons, and column 0 is what is sent for a checked reason, so
     * at least six rows are needed.
     */
    private String[][] reportReasons;
    private String thumbnailUrl = "";
    private String userGenderType = "";

    private void sendReport(ReportElement reportElement) {
        RequestServerApi.getInstance().requestReport(ServerApiConst.API_REPORT, reportElement, new ReportRequestCallback(this));
    }

    /**
     * True only when a nickname is present and at least one toggle is checked. A missing nickname
     * extra makes getStringExtra return null, which TextUtils.isEmpty treats as empty, so the
     * report is blocked.
     */
    private boolean hasCheckedReason() {
        boolean found = false;

        if (TextUtils.isEmpty(nickname)) {
            return false;
        }

        for (int i = 0; i < mToggleButtons.size(); i++) {
            if (mToggleButtons.get(i).isChecked()) {
                found = true;
                break;
            }
        }
        return found;
    }

    private void setupViews() {
        mTitle.setText(R.string.str_report);
        mNicknameTextView.setText(nickname);

        // The thumbnail's corner radius is the pixel size of the y190 dimension, and the same
        // solid drawable is passed for both fallback images.
        int viewRadius = getResources().getDimensionPixelSize(R.dimen.y190);
        GlideUtils.displayRoundImageFromUrl(Glide.with(this), thumbnailUrl, mProfileImageView, viewRadius, R.drawable.solid_d9d9d9, R.drawable.solid_d9d9d9);

        // Loaded after binding so that onReportClick can map toggle indices to reason rows.
        reportReasons = Utility.getReportReasonData();
        mEditText = (EditText) findViewById(R.id.activity_report_detail_edittext);
        mReportButton.setBackgroundResource(R.drawable.solid_nor_80c6f5_press_dff2ff_corners_30_selector);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        Intent intent = getIntent();

        if (intent != null) {
            contentId = intent.getIntExtra(INTENT_KEY_ID, -1);
            thumbnailUrl = intent.getStringExtra(INTENT_KEY_THUMBNAIL_URL);
            nickname = intent.getStringExtra(INTENT_KEY_NICKNAME);
        }
        databaseManager = DatabaseManager.getSingleton(this);
        userGenderType = databaseManager.getUserGenderType();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // The tag given in showTextPopup identifies the auth-error popup. The reset clears the
        // chat-scroll table, deletes stored files, clears preferences, calls applicationFinish and
        // opens IntroActivity.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);
            try {
                // A failed deletion is only logged, so the rest of the reset still runs.
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
            databaseManager.clearPreferenceData();
            applicationFinish();
            startActivity(new Intent(this, IntroActivity.class));
        }
        // The dialog is dismissed whatever its tag or button.
        dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({2131296619})
    public void onReportClick() {
        if (hasCheckedReason()) {
            // With the toggles at indices 1 and 4 checked, the list holds reportReasons[1][0] and
            // reportReasons[4][0], in index order.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < mToggleButtons.size(); i++) {
                if (mToggleButtons.get(i).isChecked()) {
                    list.add(reportReasons[i][0]);
                }
            }
            // An empty detail field is sent as an empty string, not null.
            String etc = "";
            if (!TextUtils.isEmpty(mEditText.getText().toString())) {
                etc = mEditText.getText().toString();
            }
            sendReport(new ReportElement(contentId, list, etc));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({2131297531})
    public void onTitleClick(View v) {
        finish();
    }

    @OnClick({2131296621, 2131296623, 2131296625, 2131296627, 2131296629, 2131296631})
    public void onToggleTextClick(View v) {
        // The contains check ignores views outside the label list. indexOf relies on both
        // @BindViews lists having the same order, so label i flips toggle i.
        if (mToggleTextView.contains(v)) {
            int idx = mToggleTextView.indexOf(v);
            mToggleButtons.get(idx).setChecked(!mToggleButtons.get(idx).isChecked());
        }
    }

    public void showTextPopup(String custom_dialog_tag, String contents, String positive, String negative, String neutral, String btn_color) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, contents, positive, negative, -1, neutral, btn_color);
        // Registering this activity routes button presses to onDialogBtnClick, where
        // custom_dialog_tag decides the handling.
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), custom_dialog_tag);
    }
}
