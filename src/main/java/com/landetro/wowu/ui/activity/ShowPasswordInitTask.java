package com.landetro.wowu.ui.activity;

import android.view.View;

/**
 * Shows the password reset layout once the auth code is confirmed.
 */
class ShowPasswordInitTask implements Runnable
{
    final ConfirmAuthNoCallback callback;

    ShowPasswordInitTask(ConfirmAuthNoCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.activity.mPasswordInitLayout.setVisibility(View.VISIBLE);
    }
}
