/*
 * Shows the open source license text, read from the license.txt asset, under a sub-title bar whose
 * back button closes the screen. ButterKnife binds the title and content views in onCreate after
 * the layout is set, so both IDs must exist in activity_open_source_license.
 */
package com.landetro.wowu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetro.wowu.R;
import com.landetro.wowu.util.Utility;

public class OpenSourceLicenseActivity extends BaseActivity {
    @BindView(R.id.title_sub_text)
    TextView mTitle;
    @BindView(R.id.open_source_license_text)
    TextView mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source_license);
        // Must follow setContentView; binding earlier would find no views.
        ButterKnife.bind(this);
        mTitle.setText(getString(R.string.opensource_license));
        mContentView.setText(Utility.readAsset("license.txt"));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_sub_back)
    public void onTitleClick(View view) {
        finish();
    }
}
