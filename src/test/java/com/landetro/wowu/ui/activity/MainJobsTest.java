/*
 * Robolectric tests that drive the main screen through the Phone rule, which hosts the app
 * together with an in-process server whose Db the tests seed and read. Each test logs a fixture
 * member in and starts the app at its intro screen or at MainActivity directly. It then acts on
 * the screen and checks both the fragment in the main frame and the member's stored record. Reads
 * of that record go through member(), which holds the database's lock, because the server may
 * change the record while the test is reading it.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;

import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.landetro.wowu.R;
import com.landetro.wowu.start.Phone;
import com.landetro.wowu.ui.fragment.LikeHistoryFragment;
import com.landetro.wowu.ui.fragment.MyFragment;
import com.landetro.wowu.ui.fragment.ProgressFragment;
import com.landetro.wowu.ui.fragment.RecommendFragment;
import com.landetro.wowu.ui.fragment.RelationFragment;
import com.landetro.wowu.ui.fragment.SearchNewestFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import server.Db;

/** The main screen: its tabs, the daily attendance reward, offers, date interests, pushes and the notice bar. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * Each test gets a fresh Phone: the app, a server with its database, and the login, tap, wait
     * and screen-dump helpers used below.
     */
    @Rule
    public final Phone phone = new Phone();

    /** Starts the app from its launcher, as after a login, and waits for the screen it opens. */
    private void launch() {
        // The caller keeps going on whatever screen the intro forwards to, because the wait only
        // ends once the intro is no longer current.
        Activity intro = phone.start(new Intent(phone.app, IntroActivity.class));
        phone.waitUntil(() -> phone.current() != intro);
    }

    /** Closes the attendance popup of the main screen's first start of the day by the word on its button. */
    private MainActivity closeAttendancePopup() {
        // The popup is found by its image view's id in the screen dump, and the wait is needed
        // because it shows after the main screen has loaded.
        phone.waitUntil(() -> phone.screen().contains("#include_custom_dialog_event_image"));
        phone.tap("Close");
        // Tapping the button must close the popup at once, so no wait comes between the tap and
        // this check.
        assertFalse(phone.screen().contains("#include_custom_dialog_event_image"));
        return (MainActivity) phone.current();
    }

    private Fragment page(MainActivity main) {
        // The tabs swap fragments in and out of main_frag_layout, so the fragment held there is
        // the page being shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frag_layout);
    }

    private Db.Member member(String id) {
        // The lock keeps the server from changing the record while it is read.
        synchronized (phone.server.db) {
            return phone.server.db.byId(id);
        }
    }

    @Test
    public void mainHostsFiveTabsRewardsAttendanceOnceADayAndSendsItsPosition() {
        // The permissions are granted before launch, so the main screen gets through its
        // permission checks and starts location updates without asking.
        shadowOf(phone.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        // An enabled GPS provider lets the main screen go on to request location updates.
        shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        phone.logIn("jiwoo@mail.test");
        launch();
        MainActivity main = closeAttendancePopup();
        phone.waitUntil(() -> "5 clovers have been added.".equals(phone.lastToast()));
        // The 85 includes the 5 clovers just announced by the toast, and the check at the end
        // expects the same 85.
        assertEquals(85, member("jiwoo@mail.test").point);

        // Each class sits at the index of its tab, so pages[tab] is the fragment that tab should
        // show.
        Class<?>[] pages = {RecommendFragment.class, RelationFragment.class, LikeHistoryFragment.class, ProgressFragment.class, MyFragment.class};
        assertTrue(page(main) instanceof RecommendFragment);
        // The tabs are visited from last to first, so every tap changes the page, and the final
        // tap on tab 0 brings the recommend page back.
        for (int tab : new int[]{4, 3, 2, 1, 0}) {
            phone.tap(main.mTabLayout.getTabAt(tab).getCustomView());
            assertTrue(pages[tab].isInstance(page(main)));
        }

        // The location service's first fix goes to the server.
        Location fix = new Location("fused");
        fix.setLatitude(35.1587);
        fix.setLongitude(129.1604);
        // The callback is called directly with a fused-provider result, standing in for a fix from
        // the location service.
        main.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        // The upload runs in the background, so the test waits for it, and boxing the expected
        // value keeps the comparison working while the stored longitude is still null.
        phone.waitUntil(() -> Double.valueOf(129.1604).equals(member("jiwoo@mail.test").lon));

        // Opened again the same day: neither the reward nor its popup comes again.
        launch();
        // Something not happening can't be waited for, so a fixed second has to pass before the
        // reward and popup are checked as absent.
        phone.waitFor(1000);
        assertEquals(85, member("jiwoo@mail.test").point);
        assertFalse(phone.screen().contains("#include_custom_dialog_event_image"));
        assertTrue(page((MainActivity) phone.current()) instanceof RecommendFragment);
    }

    @Test
    public void aTapOnTheShownTabBringsItsPageBackOverAPageWithoutATab() {
        phone.logIn("minjun@mail.test");
        // The "newest" page value opens SearchNewestFragment, which has no tab, while the
        // recommend tab stays selected, so the tap is on a tab that is already shown.
        MainActivity main = (MainActivity) phone.start(new Intent(phone.app, MainActivity.class).putExtra(MainActivity.INTENT_KEY_PAGE, "newest"));
        phone.waitUntil(() -> page(main) instanceof SearchNewestFragment);
        phone.tap(main.mTabLayout.getTabAt(MainActivity.MAIN_MENU_RECOMMEND).getCustomView());
        assertTrue(page(main) instanceof RecommendFragment);
    }

    @Test
    public void saleOpensOncePerTitleAndAnEventWinnerIsAskedForTheNumber() {
        phone.logIn("minjun@mail.test");
        launch();
        closeAttendancePopup();
        // The profile has told this phone the member's gender: the next start offers the sale.
        launch();
        // The first launch only closed the attendance popup, so the sale offer first appears on
        // this second launch.
        phone.waitUntil(() -> phone.current() instanceof PremiumDiscountActivity);
        assertTrue(phone.screen().contains("Premium for new members"));
        phone.tap("activity_premium_discount_exit_button");
        // A third launch that stays on MainActivity shows that the closed sale offer doesn't open
        // again.
        launch();
        phone.waitFor(1000);
        assertTrue(phone.current() instanceof MainActivity);

        // A second fixture member whose first start leads to the event input popup instead of the
        // main screen.
        phone.logIn("seojun@mail.test");
        launch();
        phone.waitUntil(() -> phone.current() instanceof EventInputPopupActivity);
    }

    @Test
    public void memberWithoutDateWishesPicksAtLeastThree() {
        synchronized (phone.server.db) {
            // An empty wantToDo list makes this member one without date wishes, which brings up
            // the picker.
            phone.server.db.byId("dohyun@mail.test").info.add("wantToDo", new JsonArray());
        }
        phone.logIn("dohyun@mail.test");
        launch();
        closeAttendancePopup();
        assertTrue(phone.screen().contains("Ideal dates"));
        // A grid item takes a tap once its pressed state has shown.
        for (String date : new String[]{"Coffee date", "Picnic"}) {
            phone.tap(date);
            // The pause lets each grid item's pressed state show before the next tap.
            phone.waitFor(200);
        }
        phone.tap("OK");
        // Two picks are one short of the minimum, so OK only brings up the toast.
        assertEquals("Please choose at least 3.", phone.lastToast());
        phone.tap("Drinks");
        phone.waitFor(200);
        phone.tap("OK");
        assertFalse(phone.screen().contains("Ideal dates"));
        // The server saves the picks in the background, so the test waits for three entries before
        // it compares them.
        phone.waitUntil(() -> Db.list(member("dohyun@mail.test").info, "wantToDo").size() == 3);
        assertEquals(Arrays.asList("C21001", "C21005", "C21008"), Db.list(member("dohyun@mail.test").info, "wantToDo"));
    }

    @Test
    public void pushOpensItsTabAndTheNoticeBarOpensTheNotices() {
        phone.logIn("jiwoo@mail.test");
        launch();
        MainActivity main = closeAttendancePopup();
        // The notice bar shows because this member has a notice that hasn't been read.
        assertTrue(phone.screen().contains("You have a new notice from WowU."));
        phone.tap("main_notice_bar_layout");
        assertTrue(page(main) instanceof ProgressFragment);
        // The notice bar opens the progress page with "40" passed to it under the expand-group
        // key.
        assertEquals("40", page(main).getArguments().getString(MainActivity.INTENT_KEY_EXPAND_GROUP));

        // Delivers the push to the app's messaging service the way the platform would, and 1401 is
        // also the notification id looked up below.
        FirebaseMessagingService.deliver(phone.app, "wowu", new RemoteMessage.Builder("jiwoo").addData("pushCode", "1401")
                .addData("data", "{\"pushCode\":\"1401\",\"title\":\"WowU\",\"message\":\"Someone sent you a favorite.\"}").build());
        // Lets the service's queued work run so the notification gets posted.
        phone.settle(0);
        NotificationManager notifications = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(1401);
        assertEquals("Someone sent you a favorite.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        try {
            // Firing the notification's intent stands in for a tap on it, and a cancelled intent
            // fails the test.
            notification.contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        // The push opens a new MainActivity rather than reusing the earlier one, so the wait also
        // checks that the instance has changed.
        phone.waitUntil(() -> phone.current() instanceof MainActivity && phone.current() != main
                && page((MainActivity) phone.current()) instanceof LikeHistoryFragment);
        // The like-history page is opened with menu 0.
        assertEquals(0, page((MainActivity) phone.current()).getArguments().getInt(MainActivity.INTENT_KEY_MENU));
    }
}
