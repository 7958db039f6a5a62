/*
 * Shows a discounted premium subscription offer. It reads the product id, remaining time and
 * optional title from the launching intent, highlights the discount rate in the title, and sets up
 * in-app billing through IabHelper. Setup, inventory, purchase and consume results go to separate
 * listener objects, each built with this activity. The package-visible members loadSkuPrices,
 * startTimer, sendPaymentCheck and isPurchaseValid are not called within this class. The store
 * button requests a payment token from the server, and onDestroy unregisters the broadcast
 * receiver, cancels the countdown and disposes the helper.
 */
package com.landetro.wowu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.database.RequestTypeDb;
import com.landetro.wowu.iabUtil.IabBroadcastReceiver;
import com.landetro.wowu.iabUtil.IabHelper;
import com.landetro.wowu.iabUtil.Purchase;
import com.landetro.wowu.network.RequestServerApi;
import com.landetro.wowu.network.element.PaymentCheckElement;
import com.landetro.wowu.network.element.PaymentTokenKeyElement;
import com.landetro.wowu.ui.custom.CustomDialog;
import com.landetro.wowu.ui.listener.ICustomDialogBtnListener;
import com.landetro.wowu.util.FileUtils;
import com.landetro.wowu.util.ProgressDialogUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PremiumDiscountActivity extends BaseActivity implements
		ICustomDialogBtnListener, IabBroadcastReceiver.IabBroadcastListener,
		DialogInterface.OnCancelListener {
	/**
	 * Intent extra keys read in onCreate; callers put the product id, remaining time and optional
	 * title under these names.
	 */
	public static final String INTENT_KEY_PRODUCTID = "productId";
	public static final String INTENT_KEY_REMAIN_TIME = "remainTime";
	public static final String INTENT_KEY_TITLE = "title";

	final private int purchaseRequestCode = 10001;

	@BindView(R.id.activity_premium_discount_title) TextView mTitleView;
	@BindView(R.id.activity_premium_discount_basic_price) TextView mBasicPriceView;
	@BindView(R.id.activity_premium_discount_price) TextView mDiscountPriceView;
	@BindView(R.id.activity_premium_discount_time) TextView mTimeTextView;
	@BindView(R.id.activity_premium_discount_info_title) TextView mPremiumInfoTextView;

	String productId = "";
	String remainTime = "";
	private String title = "";
	IabHelper iabHelper;
	IabBroadcastReceiver iabBroadcastReceiver;

	DatabaseManager databaseManager;
	private CountDownTimer countDownTimer;

	/**
	 * These listener objects are built at field initialization, before onCreate runs, and each
	 * holds this activity.
	 */
	IabHelper.QueryInventoryFinishedListener queryInventoryListener = new PremiumInventoryListener(
			this);
	IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(
			this);
	IabHelper.OnConsumeFinishedListener consumeFinishedListener = new ConsumeFinishedListener(
			this);

	/**
	 * Colors each [start, end) range in idx red. For example, with "Save 30%" and the tag "30%",
	 * idx {{5, 8}} colors only "30%". Every range must lie within str, so a tag missing from str
	 * (indexOf gives -1) makes setSpan throw.
	 */
	private SpannableString highlightText(String str, int[][] idx) {
		SpannableString spannableString = new SpannableString(str);
		for (int i = 0; i < idx.length; i++) {
			spannableString.setSpan(new ForegroundColorSpan(
					Color.parseColor("#d52e30")), idx[i][0],
					idx[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannableString;
	}

	private void setupIabHelper() {
		// The helper takes the billing public key from a string resource. startSetup runs
		// asynchronously and reports to PremiumSetupFinishedListener.
		iabHelper = new IabHelper(this, getString(R.string.inapp_base64_key));

		iabHelper.enableDebugLogging(true);

		iabHelper
				.startSetup(new PremiumSetupFinishedListener(this));
	}

	void startTimer(int remainSec) {
		// Cancelling any running timer first keeps only one countdown ticking when startTimer is
		// called again.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		countDownTimer = new PremiumDiscountCountDownTimer(this,
				remainSec, 1000L);
		countDownTimer.start();
	}

	void sendPaymentCheck(PaymentCheckElement paymentCheckElement) {
		HashMap<String, String> data = new HashMap<String, String>();
		// The server receives the locally stored payload as a key/value pair alongside the check
		// element.
		data.put("key", "payload");
		data.put("value", databaseManager.getPayload());

		RequestServerApi.getInstance().requestPaymentCheck("/v1/payment/check/",
				paymentCheckElement, data, new PremiumDiscountCallback(this));
	}

	void loadSkuPrices(String productId) {
		// A null or empty product id skips the lookup and leaves the price views untouched.
		if (!TextUtils.isEmpty(productId)) {
			ArrayList<String> skuList = new ArrayList<String>();
			skuList.add(productId);

			try {
				// Each entry is a JSON string. getString throws when a key such as
				// introductoryPrice is absent, and the catch then ends the loop with any later
				// entries unprocessed.
				List<String> priceList = iabHelper.getSkuDetailsSubItemList(skuList);
				for (String str : priceList) {
					JSONObject json = new JSONObject(str);
					String jsonProductId = json.getString("productId");
					String jsonSkuPrice = json.getString("price");
					String jsonIntroPrice = json.getString("introductoryPrice");

					// Only the entry whose productId matches the requested one fills the basic
					// price, the discount price and the auto-pay notice.
					if (TextUtils.equals(productId, jsonProductId)) {
						mBasicPriceView
								.setText(String.format(getString(R.string.premium_discount_detail), jsonSkuPrice));
						mDiscountPriceView
								.setText(String.format(getString(R.string.premium_discount_detail_2), jsonIntroPrice));

						mPremiumInfoTextView
								.setText(String.format(getString(R.string.premium_auto_pay_info_discount), jsonSkuPrice));
					}
				}
			} catch (Exception e) {
			}
		}
	}

	private void requestPaymentToken(String productId, String price) {
		// A progress dialog covers the token request. The price argument is not used here; only
		// productId reaches the request element and its callback.
		ProgressDialogUtility.showProgressDialog(this, this, "");
		PaymentTokenKeyElement paymentTokenKeyElement = new PaymentTokenKeyElement(
				productId);
		RequestServerApi.getInstance().requestPaymentTokenKey(
				"/v1/payment/tokenKey/", paymentTokenKeyElement,
				new PaymentTokenCallback(this, productId));
	}

	boolean isPurchaseValid(Purchase purchase) {
		// A purchase counts as valid only when its developer payload equals the payload stored
		// locally. TextUtils.equals also treats two nulls as equal.
		return TextUtils.equals(
				purchase.getDeveloperPayload(),
				DatabaseManager.getSingleton(this)
						.getPayload());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Before the helper exists there is nothing to delegate to, so the result goes straight to
		// the superclass.
		if (iabHelper == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

		// Pass on the activity result to the helper for handling
		if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...

			super.onActivityResult(requestCode, resultCode, data);
		} else { Log.d("aram", "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@OnClick({R.id.activity_premium_discount_exit_button,
			R.id.activity_premium_discount_store_button})
	public void onClick(View view) {
		// Exit closes the screen; the store button starts the token request with the current
		// productId and a fixed price string.
		if (view.getId() == R.id.activity_premium_discount_exit_button) {
			finish();
		} else if (view.getId() == R.id.activity_premium_discount_store_button) {
			requestPaymentToken(productId, "20");
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_premium_discount);

		ButterKnife.bind(this);

		databaseManager = DatabaseManager.getSingleton(this);

		productId = getIntent().getStringExtra(INTENT_KEY_PRODUCTID);
		remainTime = getIntent().getStringExtra(INTENT_KEY_REMAIN_TIME);
		// getStringExtra returns null for an absent extra; TextUtils.isEmpty treats a missing
		// title as empty, so only the resource text is shown.
		title = getIntent().getStringExtra(INTENT_KEY_TITLE);

		String str = getString(R.string.premium_discount_title);
		if (!TextUtils.isEmpty(title))
			str = title + "\n" + str;

		String tagStr = getString(R.string.premium_discount_rate);

		// The highlight range covers the discount-rate text wherever it falls in the composed
		// title, after any optional title line.
		int[][] idx = {{str.indexOf(tagStr), str.indexOf(tagStr)+tagStr.length()}};
		mTitleView.setText(highlightText(str, idx));

		// The progress dialog is shown before billing setup starts. It takes this activity as its
		// cancel listener, whose onCancel does nothing.
		ProgressDialogUtility.showProgressDialog(this, this, "");
		setupIabHelper();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Expects iabBroadcastReceiver to be registered and iabHelper to be created by the time
		// the activity is destroyed.
		unregisterReceiver(iabBroadcastReceiver);

		removeTimer();
		iabHelper.disposeWhenFinished();
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType,
			boolean checked, int position, ArrayList<String> items) {
		// The auth_error dialog resets local state: it clears the chat scroll table, deletes
		// stored files, clears preferences, calls applicationFinish and starts IntroActivity.
		// Dialogs with any other tag are only dismissed.
		if (TextUtils.equals(dialog.getTag(), "auth_error")) {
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

	@Override
	public void receivedBroadcast() {
		try {
			// The inventory query is asynchronous. If another helper operation is already running,
			// the exception is logged and this refresh is skipped.
			iabHelper.queryInventoryAsync(queryInventoryListener);
		} catch (IabHelper.IabAsyncInProgressException e) {
			Log.d("aram", "Error querying inventory.");
		}
	}

	public void removeTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	public void showTextPopup(String aType, String aTitleText, String aContentText,
			String aContentSubText, String aBtnOk, String aBtnNo) {
		CustomDialog customDialog = new CustomDialog();
		customDialog.setTypeWithData(100, aTitleText,
				aContentText, aContentSubText, -1, aBtnOk, aBtnNo);
		customDialog.setBtnListener(PremiumDiscountActivity.this);
		// show uses aType as the fragment tag, which onDialogBtnClick later compares against
		// auth_error.
		customDialog.show(getSupportFragmentManager(), aType);
	}

}
