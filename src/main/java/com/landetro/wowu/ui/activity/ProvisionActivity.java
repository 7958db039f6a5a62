/*
 * Shows a titled web page whose address and title come from the launching intent's url and title
 * extras, with JavaScript enabled. Both the title bar's back button and the system back key just
 * finish the activity.
 */
package com.landetro.wowu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;

public class ProvisionActivity extends BaseActivity {

	@BindView(R.id.title_sub_text) TextView mTitle;
	@BindView(R.id.main_act_provision_layout_webview) WebView mProvisionWebView;
	@BindView(R.id.main_act_provision_layout_textview) TextView mTextView;

	//WebView loading
	private class ProvisionWebViewClient extends WebViewClient {
		/**
		 * Returning true after loading the URL in the same view keeps every link inside this
		 * WebView instead of handing it to another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes directly, so back never steps through the WebView's page history.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_provision);

		ButterKnife.bind(this);

		mProvisionWebView.getSettings().setJavaScriptEnabled(true);
		mProvisionWebView.setWebViewClient(new ProvisionWebViewClient());

		if (getIntent() != null){
			// Missing extras give null. The WebView is made visible before the page loads.
			String htmlUrl = getIntent().getStringExtra("url");
			String title = getIntent().getStringExtra("title");
			mTitle.setText(title);
			mProvisionWebView.setVisibility(View.VISIBLE);
			mProvisionWebView.loadUrl(htmlUrl);
		}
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
	public void onTitleClick(View v) {
		finish();
	}
}
