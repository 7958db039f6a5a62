package com.landetro.wowu.ui.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.landetro.wowu.util.Utility;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * While a permission the app needs is missing, the permission screen (which is no
     * BaseActivity) comes over this one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!Utility.checkAllPermissionGranted()) {
            startActivity(new Intent(this, PermissionActivity.class));
        }
    }

    /**
     * Closes the whole app: this screen and every screen below it in the task.
     */
    public void applicationFinish() {
        finishAffinity();
    }
}
