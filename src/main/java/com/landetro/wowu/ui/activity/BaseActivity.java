package com.landetro.wowu.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Closes the whole app: this screen and every screen below it in the task.
     */
    public void applicationFinish() {
        finishAffinity();
    }
}
