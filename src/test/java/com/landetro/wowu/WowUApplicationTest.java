/*
 * Checks that the test application registers its notification channel at start and that the app
 * status follows activity starts and stops. The first start reports a return to the foreground.
 * Stopping one of two started activities keeps the app in the foreground. Stopping the last one
 * sends it to the background.
 */
package com.landetro.wowu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.landetro.wowu.ui.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WowUApplicationTest {

    @Test
    public void startsWithChannelAndTracksForeground() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof WowUApplication);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(WowUApplication.CHANNEL_ID));

        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class).create().start();
        assertEquals(WowUApplication.AppStatus.RETURNED_TO_FOREGROUND, WowUApplication.getAppStatus());
        ActivityController<BaseActivity> second = Robolectric.buildActivity(BaseActivity.class).create().start();
        // With the second activity still started, stopping the first must not count as leaving the
        // app.
        first.stop();
        assertEquals(WowUApplication.AppStatus.FOREGROUND, WowUApplication.getAppStatus());
        second.stop();
        assertEquals(WowUApplication.AppStatus.BACKGROUND, WowUApplication.getAppStatus());
    }
}
