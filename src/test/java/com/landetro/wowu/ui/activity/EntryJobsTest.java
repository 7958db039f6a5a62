/*
 * Covers the steps around entry: the terms pages from settings, the profile approval review,
 * first-start permission requests and the app introduction. Tests steer the server by editing seed
 * data on phone.server.db (approval code, photos, review time). fetch reloads a page the app's
 * WebView opened to check its content.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.landetro.wowu.R;
import com.landetro.wowu.start.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.Db;

/** Terms, approval, permissions and the app introduction. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    @Rule
    public final Phone phone = new Phone();

    /**
     * Reads the whole response as one string: the \A delimiter matches only at the start of input,
     * so next returns everything. An empty body throws NoSuchElementException.
     */
    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return text.next();
        }
    }

    @Test
    public void settingsOpenTheTermsAndPrivacyPagesOfTheServer() throws IOException {
        phone.logIn("jiwoo@mail.test");
        phone.start(new Intent(phone.app, SettingActivity.class));
        String[] titles = {phone.app.getString(R.string.terms_of_use), phone.app.getString(R.string.join_privacy_terms)};
        String[] pages = {"Terms of Service", "Privacy Policy"};
        // Index i pairs each setting title with the words its page must contain.
        for (int i = 0; i < 2; i++) {
            phone.tap(titles[i]);
            phone.waitFor(1000);
            assertTrue(phone.screen().contains("#title_sub_text \"" + titles[i] + "\""));
            WebView page = phone.current().findViewById(R.id.main_act_provision_layout_webview);
            // The WebView's last loaded URL is fetched again, and the page it names is checked.
            assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains(pages[i]));
            phone.tap("title_sub_back");
        }
    }

    @Test
    public void approvalIsAskedRejectedWithReasonsAskedAgainAndAPushOfTheDecisionOpensMainWithTheIntroduction() {
        Db.Member haeun = phone.server.db.byId("haeun@mail.test");
        // With approval "00" the login lands on the review start screen.
        haeun.approval = "00";
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        phone.tap("activity_intro_login");
        phone.type("activity_login_email", "haeun@mail.test");
        phone.type("activity_login_password", "haeun1234");
        phone.tap("activity_login_button");
        phone.waitUntil(() -> phone.screen().contains("#activity_judge_start_button_1"));

        // The seed member has one photo: the review rejects the profile with its reason.
        phone.tap("activity_judge_start_button_1");
        phone.waitUntil(() -> phone.screen().contains("Please register two profile photos."));
        assertTrue(phone.screen().contains("#activity_judge_fail_button_2"));

        // Copying the first photo gives the member the two photos the rejection asked for. A
        // review time of one hour keeps the second request pending, with approval "10".
        haeun.info.getAsJsonArray("photos").add(haeun.info.getAsJsonArray("photos").get(0));
        phone.server.db.reviewMillis = 60 * 60 * 1000;
        phone.tap("activity_judge_fail_button_2");
        phone.waitUntil(() -> phone.screen().contains("#activity_judge_progress_info_1"));
        assertEquals("10", haeun.approval);

        // The review ends; the push host brings its decision, and the screen checks again.
        phone.server.db.reviewMillis = 0;
        phone.push("{\"pushCode\":\"2101\",\"title\":\"WowU\",\"message\":\"Your profile is approved.\"}");
        phone.waitUntil(() -> phone.current() instanceof AppIntroduceActivity);
        assertEquals("20", haeun.approval);

        assertTrue(phone.screen().contains("#activity_app_introduce_skip"));
        int[] titles = {R.string.app_introduce_1_title, R.string.app_introduce_2_title, R.string.app_introduce_3_title, R.string.app_introduce_4_title};
        // Four swipes pass pages 1 to 4; the fifth page has no skip button, only start.
        for (int title : titles) phone.swipe(phone.app.getString(title), true);
        assertTrue(phone.screen().contains(phone.app.getString(R.string.app_introduce_5_title)));
        assertTrue(!phone.screen().contains("#activity_app_introduce_skip"));
        phone.tap("activity_app_introduce_start");
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void atTheFirstStartThePermissionScreenAsksAgainAfterADenialAndClosesWhenAllowed() {
        phone.firstStart();
        phone.launch();
        assertTrue(phone.current() instanceof PermissionActivity);
        phone.tap("activity_permission_right");
        phone.deny();
        // After one denial the permission screen stays, with no dialog over it.
        assertTrue(phone.current() instanceof PermissionActivity && phone.dialogs().isEmpty());
        phone.tap("activity_permission_right");
        phone.allow();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
    }

    @Test
    public void permissionsDeniedForGoodOfferToCloseTheApp() {
        phone.firstStart();
        phone.launch();
        // Two denials bring the dialog that names all four permissions, joined by ", " in its
        // text. Its left button closes the app, leaving no activity.
        for (int i = 0; i < 2; i++) {
            phone.tap("activity_permission_right");
            phone.deny();
        }
        String names = phone.app.getString(R.string.permission_storage) + ", " + phone.app.getString(R.string.permission_camera) + ", "
                + phone.app.getString(R.string.permission_location) + ", " + phone.app.getString(R.string.contacts);
        assertTrue(phone.screen().contains(String.format(phone.app.getString(R.string.permission_necessary_body), names)));
        phone.tap("custom_dialog_bottom_left_btn");
        assertNull(phone.current());
    }
}
