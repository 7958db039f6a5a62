/*
 * Runs the contact-blocking screen. On creation it binds the views and asks the server for the
 * current block status under a progress dialog, handing the reply to ContactsBlockStatusCallback.
 * updateStatusViews then draws the state held in blockStatus. The toggle and update buttons build
 * a BlockPhoneNumberElement, either "Y" with every phone number stored on the device or "N" with
 * no numbers, and send it through blockPhoneNumbers to ContactsActionCallback. When the auth-error
 * popup is confirmed, local data is cleared and the app restarts at IntroActivity.
 */
package com.landetro.wowu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.data.BlockStatusData;
import com.landetro.wowu.network.element.BlockPhoneNumberElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.TimeUtility;

import java.io.IOException;
import java.util.ArrayList;

/** 연락처 차단 */
public class ContactsActivity extends BaseActivity implements DialogInterface.OnCancelListener, ICustomDialogBtnListener {

    /**
     * These fields are package-visible because ContactsActivity_ViewBinding assigns them directly;
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.title_sub_text) TextView mTitle;

    @BindView(R.id.activity_contacts_status_textview) TextView mStatusTextView;
    @BindView(R.id.activity_contacts_status_button) ToggleButton mStatusButton;

    @BindView(R.id.activity_contacts_block_count_layout) LinearLayout mBlockCountLayout;
    @BindView(R.id.activity_contacts_block_count) TextView mBlockCountView;
    @BindView(R.id.activity_contacts_block_date) TextView mBlockDateView;

    private DatabaseManager databaseManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        // Binding must come before mTitle is used below; otherwise every bound field is still
        // null.
        ButterKnife.bind(this);

        databaseManager = DatabaseManager.getSingleton(this);

        mTitle.setText(R.string.block_contacts_title);
        requestBlockStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancelling a progress dialog that has this as its cancel listener does nothing here, so the
     * server request keeps running.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean checked, int position, ArrayList<String> items) {
        // Only the auth-error popup triggers the cleanup; a dialog with any other tag is just
        // dismissed.
        if (TextUtils.equals(dialog.getTag(), CustomDialog.DIALOG_TYPE_AUTH_ERROR_POPUP)) {
            databaseManager.requestDataBase(RequestTypeDb.initTableChatScroll, null);

            // 인증실패시 파일 삭제
            try {
                // A failed file delete is only logged, so the preference clear and the restart
                // still happen.
                FileUtils.deleteFileAll();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 인증실패시 Preference 삭제
            databaseManager.clearPreferenceData();

            // 어플종료
            applicationFinish();

            Intent intent = new Intent(this, IntroActivity.class);
            startActivity(intent);
        }

        // Runs for every dialog, including after the auth-error cleanup.
        dialog.dismiss();
    }

    public void showTextPopup(String tag, String title, String content1, String content2, String btn1, String btn2) {
        CustomDialog dialog = new CustomDialog();
        dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, title, content1, content2, -1, btn1, btn2);
        dialog.setBtnListener(this);
        // The tag becomes the fragment tag that onDialogBtnClick later compares through
        // dialog.getTag().
        dialog.show(getSupportFragmentManager(), tag);
    }

    @OnClick(R.id.title_sub_back)
    public void onTitleClick(View view) {
        finish();
    }

    /**
     * Null until the status reply is assigned; the toggle is ignored while it is null, and
     * updateStatusViews dereferences it unchecked, so it must run only after it is set.
     */
    BlockStatusData.ResponseBlockStatusData blockStatus;

    /**
     * 차단상태를 요청한다.
     */
    final void requestBlockStatus() {
        ProgressDialogUtility.showProgressDialog(this, this, "");

        // ContactsBlockStatusCallback receives this activity, which lets it reach the views and
        // fields here.
        RequestServerApi.getInstance().requestBlockStatus(ServerApiConst.API_BLOCK_STATUS, new ContactsBlockStatusCallback(this));
    }

    @OnClick({R.id.activity_contacts_block_update_button, R.id.activity_contacts_status_button})
    public void onViewClick(View view) {
        BlockPhoneNumberElement blockPhoneNumberElement = null;

        if (view.getId() == R.id.activity_contacts_block_update_button) {
            // The progress dialog is shown only for the update button, not for the toggle.
            ProgressDialogUtility.showProgressDialog(this, this, "");
            // "Y" with the full contact list re-uploads the numbers to block.
            blockPhoneNumberElement = new BlockPhoneNumberElement("Y");
            blockPhoneNumberElement.setPhoneNumberList(collectPhoneNumbers());
        } else if (view.getId() == R.id.activity_contacts_status_button) {
            if (blockStatus == null) {
                return;
            }

            // The toggle requests the opposite state: active "Y" sends "N" with no numbers; any
            // other value, including null, sends "Y" plus the contacts.
            if (TextUtils.equals(blockStatus.activeYn, "Y")) {
                blockPhoneNumberElement = new BlockPhoneNumberElement("N");
            } else {
                blockPhoneNumberElement = new BlockPhoneNumberElement("Y");
                blockPhoneNumberElement.setPhoneNumberList(collectPhoneNumbers());
            }
        } else {
            return;
        }

        // The final else returns early, so the element passed here is never null.
        blockPhoneNumbers(blockPhoneNumberElement);
    }

    final void updateStatusViews() {
        if (TextUtils.equals(blockStatus.activeYn, "Y")) {
            mStatusTextView.setText(getString(R.string.activation));
            mStatusButton.setSelected(true);

            mBlockCountLayout.setVisibility(View.VISIBLE);
            // The server count is put into the block_count format string.
            mBlockCountView.setText(String.format(getString(R.string.block_count), blockStatus.count));

            if (!TextUtils.isEmpty(blockStatus.updateDate)) {
                try {
                    // Parses a 14-digit yyyyMMddHHmmss stamp and keeps only the yyyy-MM-dd part;
                    // if parsing fails, the previous date text stays on screen.
                    String formatDate = TimeUtility.convertToString(TimeUtility.convertToDate(blockStatus.updateDate, "yyyyMMddHHmmss"), "yyyy-MM-dd");
                    mBlockDateView.setText(getString(R.string.last_refresh) + " " + formatDate);
                } catch (Exception e) {
                }
            } else {
                // Clears any date left from an earlier state.
                mBlockDateView.setText("");
            }
        } else {
            mStatusTextView.setText(getString(R.string.disabled));
            mStatusButton.setSelected(false);
            // The count and date rows are hidden together when blocking is off.
            mBlockCountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 단말의 저장된 연락처 목록을 수집한다.
     * @return Contacts phone numbers
     */
    private ArrayList<String> collectPhoneNumbers() {
        ArrayList<String> contactNumbers = new ArrayList<>();

        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER };
        // With no selection, every phone row comes back; a contact with several numbers adds each
        // one, and duplicates are kept.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        // A null or empty cursor gives an empty list, which is still sent with "Y".
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Index 0 is NUMBER, the only projected column.
                String phoneNumber = cursor.getString(0);
                contactNumbers.add(phoneNumber);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return contactNumbers;
    }

    private void blockPhoneNumbers(BlockPhoneNumberElement element) {
        RequestServerApi.getInstance().requestBlockPhoneNumber(ServerApiConst.API_BLOCK_PHONENUMBER, element, new ContactsActionCallback(this));
    }

}
