/*
 * Lets the user pick one of six leave reasons, optionally add detail text, and submit a
 * membership-leave request. Six toggle buttons and six labels are bound in matching order, so
 * index i in both lists and in leaveTypeCodes means the same reason. onCheckedChanged and
 * onToggleTextClick uncheck the other toggles whenever one becomes checked. onLeaveClick maps the
 * checked index to its code and hands it with the text to submitLeave, which shows a progress
 * dialog and sends the request. Popups report buttons to onDialogBtnClick, where the auth-error
 * popup wipes local data and restarts at IntroActivity.
 */
package com.landetro.wowu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.LeaveElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LeaveReasonActivity extends BaseActivity implements ICustomDialogBtnListener, DialogInterface.OnCancelListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title_sub_text)
    TextView mTitle;
    @BindView(R.id.activity_leave_reason_info)
    TextView mInfoLayout;
    @BindView(R.id.activity_leave_reason_button)
    TextView mLeaveButton;

    @BindViews(
            {
                    R.id.activity_leave_reason_type_1_checkbox,
                    R.id.activity_leave_reason_type_2_checkbox,
                    R.id.activity_leave_reason_type_3_checkbox,
                    R.id.activity_leave_reason_type_4_checkbox,
                    R.id.activity_leave_reason_type_5_checkbox,
                    R.id.activity_leave_reason_type_6_checkbox
            }
    )
    List<ToggleButton> mToggleButtons;

    @BindViews(
            {
                    R.id.activity_leave_reason_type_1_textview,
                    R.id.activity_leave_reason_type_2_textview,
                    R.id.activity_leave_reason_type_3_textview,
                    R.id.activity_leave_reason_type_4_textview,
                    R.id.activity_leave_reason_type_5_textview,
                    R.id.activity_leave_reason_type_6_textview
            }
    )
    List<TextView> mToggleTextView;

    @BindView(R.id.activity_leave_reason_detail_edittext)
    EditText mEditText;

    /**
     * Read in parallel with mToggleButtons, so the third toggle sends "30"; it needs at least as
     * many entries as there are toggles.
     */
    private String[] leaveTypeCodes = {"10", "20", "30", "40", "50", "60"};

    DatabaseManager databaseManager;
    private String genderType = "";

    /**
     * Shows the progress dialog first and then sends the request, whose outcome is handled by a
     * LeaveReasonCallback holding this activity.
     */
    private void submitLeave(LeaveElement leaveElement) {
        ProgressDialogUtility.showProgressDialog(LeaveReasonActivity.this, LeaveReasonActivity.this, "");
        RequestServerApi.getInstance().requestLeave(ServerApiConst.API_MEMBER_LEAVE, leaveElement, new LeaveReasonCallback(this));
    }

    /**
     * Stops at the first checked toggle; it returns false when none is checked, and onLeaveClick
     * then does nothing.
     */
    private boolean hasCheckedType() {
        boolean result = false;
        for (int i = 0; i < mToggleButtons.size(); i++) {
            if (mToggleButtons.get(i).isChecked()) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking one toggle unchecks all the others; those setChecked(false) calls re-enter this
        // method with isChecked false, which does nothing, so there is no loop. Unchecking leaves
        // the others alone, so having no reason selected is allowed.
        int position = mToggleButtons.indexOf(compoundButton);
        if (isChecked) {
            for (int i = 0; i < mToggleButtons.size(); i++) {
                if (i != position) {
                    mToggleButtons.get(i).setChecked(false);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_reason);
        ButterKnife.bind(this);

        databaseManager = DatabaseManager.getSingleton(this);

        genderType = databaseManager.getUserGenderType();

        mTitle.setText(R.string.str_leave);
        // Registered only after bind has filled mToggleButtons; from here on, checking any toggle
        // clears the rest.
        for (int i = 0; i < mToggleButtons.size(); i++) {
            mToggleButtons.get(i).setOnCheckedChangeListener(this);
        }

        mInfoLayout.setBackgroundColor(Color.parseColor("#dff2ff"));
        mLeaveButton.setBackgroundResource(R.drawable.solid_nor_80c6f5_press_dff2ff_corners_30_selector);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDialogBtnClick(final CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Only the auth-error popup signs out, by resetting the chat scroll table, deleting files,
        // clearing preferences, calling applicationFinish and opening IntroActivity; every popup
        // is dismissed afterwards.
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

    @OnClick(R.id.activity_leave_reason_button)
    public void onLeaveClick() {
        if (hasCheckedType()) {
            String leaveType = "";
            String leaveOption = "";
            for (int i = 0; i < mToggleButtons.size(); i++) {
                if (mToggleButtons.get(i).isChecked()) {
                    // Takes the code at the first checked index, which is the only checked one
                    // while onCheckedChanged keeps the selection single.
                    leaveType = leaveTypeCodes[i];
                    break;
                }
            }
            // Detail text is optional and empty input stays "", so with the second toggle checked
            // and no text the request carries LeaveElement("20", "").
            if (!TextUtils.isEmpty(mEditText.getText())) {
                leaveOption = mEditText.getText().toString();
            }
            if (!TextUtils.isEmpty(leaveType)) {
                submitLeave(new LeaveElement(leaveType, leaveOption));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_sub_back)
    public void onTitleClick(View view) {
        finish();
    }

    @OnClick(
            {
                    R.id.activity_leave_reason_type_1_textview,
                    R.id.activity_leave_reason_type_2_textview,
                    R.id.activity_leave_reason_type_3_textview,
                    R.id.activity_leave_reason_type_4_textview,
                    R.id.activity_leave_reason_type_5_textview,
                    R.id.activity_leave_reason_type_6_textview
            }
    )
    public void onToggleTextClick(View view) {
        // Tapping an unchecked reason's label checks its toggle and unchecks the rest, while
        // tapping a checked one's label unchecks it; with toggle 0 checked, tapping label 3 leaves
        // only toggle 3 checked. indexOf relies on both lists being bound in the same order.
        if (mToggleTextView.contains(view)) {
            int position = mToggleTextView.indexOf(view);
            if (!mToggleButtons.get(position).isChecked()) {
                for (int i = 0; i < mToggleButtons.size(); i++) {
                    if (i == position) {
                        mToggleButtons.get(i).setChecked(true);
                    } else {
                        mToggleButtons.get(i).setChecked(false);
                    }
                }
            } else {
                mToggleButtons.get(position).setChecked(!mToggleButtons.get(position).isChecked());
            }
        }
    }

    /**
     * popupTag is the value onDialogBtnClick compares, and this activity receives the button
     * clicks.
     */
    public void showTextPopup(String popupTag, String title, String descriptText, String subText, String leftButText, String rightButText) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, descriptText, subText, -1, leftButText, rightButText);
        dialog.setBtnListener(this);
        dialog.show(getSupportFragmentManager(), popupTag);
    }
}
