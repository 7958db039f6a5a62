/*
 * Runs password recovery in three steps: the user submits an email, confirms a six-character code,
 * then types a new password twice. onClick routes each button by id, validates the input locally
 * with a toast for each error, and sends a request element through the server API singleton along
 * with a callback object. Each request first shows a progress dialog with this activity as its
 * cancel listener. The email step starts visible and the password step hidden.
 */
package com.landetro.wowu.ui.activity;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.ServerApiConst;
import com.landetro.wowu.network.element.ConfirmAuthNoElement;
import com.landetro.wowu.network.element.ResetPasswordElement;
import com.landetro.wowu.network.element.SearchPasswordElement;
import com.landetro.wowu.util.ProgressDialogUtility;
import com.landetro.wowu.util.Utility;

public class FindPasswordActivity extends BaseActivity implements DialogInterface.OnCancelListener {

	@BindView(R.id.title_sub_text)
	TextView mTitle;
	@BindView(R.id.find_password_layout)
	RelativeLayout mFindPasswordLayout;
	@BindView(R.id.find_password_email_layout)
	LinearLayout mEmailCertificationLayout;
	@BindView(R.id.find_password_send_email_edittext)
	EditText mEmailEditText;
	@BindView(R.id.find_password_send_email_button)
	ImageView mEmailSendButton;
	@BindView(R.id.find_password_certification_number_edittext)
	TextView mAuthEditText;
	@BindView(R.id.find_password_certification_number_button)
	ImageView mAuthButton;
	@BindView(R.id.find_password_init_layout)
	LinearLayout mPasswordInitLayout;
	@BindView(R.id.find_password_password_edittext)
	EditText mPasswordEditText;
	@BindView(R.id.find_password_password_reinput_edittext)
	EditText mReInputPasswordEditText;

	/**
	 * Sent as the account email in the reset request, and starts as an empty string.
	 */
	String email = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		// Binding must follow setContentView, because Butter Knife searches the inflated layout
		// and throws for any required id that is absent.
		ButterKnife.bind(this);

		mTitle.setText(R.string.find_password);
		// A disabled view delivers no click, so the code-confirm button ignores taps while it
		// stays disabled.
		mAuthButton.setEnabled(false);
		// Animates visibility changes of children in the root layout over 1000 ms, for example
		// when a step layout switches between visible and gone.
		applyLayoutTransition(mFindPasswordLayout, 1000L);

		mEmailCertificationLayout.setVisibility(View.VISIBLE);
		mPasswordInitLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick({R.id.title_sub_back,
	R.id.find_password_send_email_button,
	R.id.find_password_certification_number_button,
	R.id.find_password_password_reinput_button})
	public void onClick(View view) {
		if(view.getId() == R.id.title_sub_back) {
			finish();
		}
		else if(view.getId() == R.id.find_password_send_email_button) {
			Editable availabledEmail = mEmailEditText.getText();
			if(validateEmail(availabledEmail)) {
				requestSearchPassword2(new SearchPasswordElement(availabledEmail.toString()));
			}
		}
		else if(view.getId() == R.id.find_password_certification_number_button) {
			// mAuthEditText is a TextView whose text may be empty, and TextUtils.isEmpty handles
			// both null and a zero length before the length checks.
			CharSequence authNumber = mAuthEditText.getText();
			// the code must be exactly 6 characters long
			if(TextUtils.isEmpty(authNumber)
					|| authNumber.length() < 6 || authNumber.length() > 6) {
				Utility.showToast(this, getString(R.string.find_password_info_2), Toast.LENGTH_SHORT);
				return;
			}
			// The email is read again from the edit text, not from a saved value, so whatever the
			// field holds now is sent with the code.
			requestConfirmAuthNo2(new ConfirmAuthNoElement(mEmailEditText.getText().toString(), authNumber.toString()));
		}
		else if(view.getId() == R.id.find_password_password_reinput_button) {
			Editable password = mPasswordEditText.getText();
			Editable rePassword = mReInputPasswordEditText.getText();
			if(validatePasswords(password, rePassword)) {
				requestResetPassword2(new ResetPasswordElement(email, password.toString()));
			}
		}
	}

	private void applyLayoutTransition(final ViewGroup layout, long duration) {
		LayoutTransition layoutTransition = new LayoutTransition();
		layoutTransition.setDuration(duration);
		layout.setLayoutTransition(layoutTransition);
	}


	/**
	 * Each request helper opens the progress dialog before starting the call, so the user sees it
	 * as soon as the request is queued.
	 */
	private void requestSearchPassword2(SearchPasswordElement element) {
		ProgressDialogUtility.showProgressDialog(this, this, "");
		RequestServerApi.getInstance().requestSearchPassword(ServerApiConst.API_MEMBER_SEARCHPASSWORD, element, new FindPasswordCallback(this));
	}

	private void requestConfirmAuthNo2(ConfirmAuthNoElement element) {
		ProgressDialogUtility.showProgressDialog(this, this, "");
		// The same element goes both into the request and to the callback.
		RequestServerApi.getInstance().requestConfirmAuthNo(ServerApiConst.API_MEMBER_CONFIRMAUTHNO, element, new ConfirmAuthNoCallback(this, element));
	}

	private void requestResetPassword2(ResetPasswordElement element) {
		ProgressDialogUtility.showProgressDialog(this, this, "");
		RequestServerApi.getInstance().requestResetPassword(ServerApiConst.API_MEMBER_RESETPASSWORD, element, new FindPasswordResetCallback(this));
	}


	/**
	 * Returns true only for non-empty text that matches the email pattern. Otherwise it toasts the
	 * not-entered message, or failing that the wrong-format message, and returns false.
	 */
	private boolean validateEmail(Editable editableText) {
		int messageId;
		if(TextUtils.isEmpty(editableText)) {
			messageId = R.string.str_not_input_id_noti;
		} else if(!Utility.emailPatternCheck(editableText.toString())) {
			messageId = R.string.str_not_email_type_noti;
		} else {
			return true;
		}
		Utility.showToast(this, getString(messageId), Toast.LENGTH_SHORT);
		return false;
	}


	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/**
	 * The checks run in order and only the first failure is shown: empty password, empty re-entry,
	 * special characters in either, mismatch, then length. For example, "abcdefg" typed twice
	 * passes the earlier checks but fails on its 7 characters. An empty message means every check
	 * passed.
	 */
	private boolean validatePasswords(Editable password, Editable rePassword){
		String message = "";
		if(TextUtils.isEmpty(password)) {
			message = getString(R.string.str_not_input_password_noti);
		} else if(TextUtils.isEmpty(rePassword)) {
			message = getString(R.string.str_not_reinput_password_noti);
		} else if(Utility.checkContainSpecialCharacters(password.toString())
				|| Utility.checkContainSpecialCharacters(rePassword.toString())) {
			message = getString(R.string.str_do_not_contain_comma);
		} else if(!TextUtils.equals(password, rePassword)) {
			message = getString(R.string.str_not_equal_password);
		} else if(password.length() < 8 || password.length() > 64) {
			message = getString(R.string.str_not_length_password_noti);
		}

		if(!TextUtils.isEmpty(message)) {
			Utility.showToast(this, message, Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}
}
