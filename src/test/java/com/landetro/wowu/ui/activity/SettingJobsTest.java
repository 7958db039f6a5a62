/*
 * Robolectric tests drive the settings screens and what they open the way a user would, through
 * the Phone rule: they launch the app, log in, tap, type and wait. Each test then checks both the
 * screens and the server state held in phone.server.db. The helpers build on each other: login
 * takes the login screen to a target activity, main backs out of every offer and dialog until a
 * bare Main is current, and settings opens the My tab and then its gear. Server state set before
 * settings is called, such as a block or a contact list, is what the app loads after login.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.start.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import server.Db;

/** Settings and what it opens, log out, leave, report and the event winner's number. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own Phone,
     * with its own server and database.
     */
    @Rule
    public final Phone phone = new Phone();

    private Db.Member member(String name) {
        return phone.server.db.byId(name + "@mail.test");
    }

    /** Logs in on the login screen, as from a fresh install, until a screen of one of the given classes shows. */
    private void login(String name, Class<?>... screens) {
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        phone.tap("activity_intro_login");
        phone.type("activity_login_email", name + "@mail.test");
        // The tests assume each account's password is its name followed by "1234", for example
        // "minjun1234".
        phone.type("activity_login_password", name + "1234");
        phone.tap("activity_login_button");
        // anyMatch over an empty stream is false, so a caller must pass at least one class or this
        // wait can never succeed.
        phone.waitUntil(() -> Arrays.stream(screens).anyMatch(screen -> screen.isInstance(phone.current())));
    }

    /** Main after logging in, the offers that open over it closed. */
    private MainActivity main(String name) {
        // PremiumDiscountActivity is accepted because for some members the discount offer opens
        // instead of Main right after login.
        login(name, MainActivity.class, PremiumDiscountActivity.class);
        // The five-second pause lets late offers and popups open before the loop below backs out
        // of them. Without it, the loop could stop on a Main that a popup then covers.
        phone.waitFor(5000);
        while (!(phone.current() instanceof MainActivity) || !phone.dialogs().isEmpty()) phone.back();
        return (MainActivity) phone.current();
    }

    /** Settings from the My tab's gear. */
    private SettingActivity settings(String name) {
        MainActivity main = main(name);
        // The first child of a TabLayout is its tab strip, so child 4 of that strip is the fifth
        // tab, the My tab, whose title bar holds the gear.
        phone.tap(((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(4));
        // The settings get the nickname and id from the loaded profile.
        phone.waitUntil(() -> phone.dialogs().isEmpty() && phone.screen().matches("(?s).*#frag_my_name \"[^\"]+\".*"));
        phone.tap("main_title_setting_layout");
        phone.waitUntil(() -> phone.current() instanceof SettingActivity);
        return (SettingActivity) phone.current();
    }

    /** A tap on a list row, whose click comes after the press shows. */
    private void tapRow(String text) {
        phone.tap(text);
        phone.waitFor(500);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** Whether a toggle is drawn in its "on" colour. */
    private static boolean drawnOn(ToggleButton toggle) {
        StateListDrawable background = (StateListDrawable) toggle.getBackground();
        // With an empty state set, findStateDrawableIndex picks the first entry that needs no
        // state, which is the selector's fallback look. Any other current drawable, such as a
        // checked-state one, is read as on.
        return background.getCurrent() != background.getStateDrawable(background.findStateDrawableIndex(new int[0]));
    }

    @Test
    public void settingsListsItsEntriesAndOpensTermsLicencesAndTheContactMail() {
        settings("minjun");
        // The row texts are checked against the resource array first, so every text tapped below
        // is known to be a real row.
        assertEquals(Arrays.asList("Block contacts", "Notifications", "Blocked members", "App info", "Terms of Use", "Privacy Policy", "Open-source licences"),
                Arrays.asList(phone.app.getResources().getStringArray(com.landetro.wowu.R.array.setting_list)));
        // Pairs of row text and the simple class name expected after tapping that row, read two at
        // a time. For example, index 0 "Block contacts" must open index 1 "ContactsActivity".
        String[] screens = {"Block contacts", "ContactsActivity", "Notifications", "SettingAlarmActivity", "Blocked members", "BlockingListActivity",
                "Privacy Policy", "ProvisionActivity", "Open-source licences", "OpenSourceLicenseActivity"};
        for (int i = 0; i < screens.length; i += 2) {
            tapRow(screens[i]);
            assertEquals(screens[i + 1], phone.current().getClass().getSimpleName());
            phone.back();
        }
        // Terms of Use is checked on its own for its title and for the URL its web view loaded:
        // the server's base URL plus "/terms/service/en".
        tapRow("Terms of Use");
        assertEquals("Terms of Use", text("title_sub_text"));
        WebView page = phone.current().findViewById(com.landetro.wowu.R.id.main_act_provision_layout_webview);
        assertEquals(phone.server.url() + "/terms/service/en", shadowOf(page).getLastLoadedUrl());
        phone.back();
        tapRow("Open-source licences");
        assertTrue(text("open_source_license_text").contains("Apache License, Version 2.0"));
        phone.back();

        tapRow("App info");
        assertTrue(text("account_setting_version").startsWith("Version "));
        phone.tap("account_setting_contact_us_button");
        // Under App info, the contact button opens a list of topics, and tapping a topic sends a
        // mail intent out of the app.
        tapRow("Payment and clovers");
        // The newest entry in phone.elsewhere is taken as the intent that the topic tap just sent.
        Intent mail = phone.elsewhere.get(phone.elsewhere.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("help@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is "[Question] " followed by the tapped topic. The body starts with the
        // nickname and the id, which is why settings waits until the profile name has loaded.
        assertEquals("[Question] Payment and clovers", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Nickname: Minjun\nID: minjun@mail.test\n"));
    }

    @Test
    public void logoutEndsTheServerLoginAndWipesLocalData() {
        settings("minjun");
        phone.tap("setting_logout");
        // Cancel keeps the settings screen and leaves the one token that the login created on the
        // server.
        phone.tap("Cancel");
        assertTrue(phone.current() instanceof SettingActivity);
        assertEquals(1, phone.server.db.tokens.size());

        phone.tap("setting_logout");
        // OK removes the token on the server and stores an empty access token locally before the
        // intro shows again.
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof IntroActivity);
        assertEquals("You have been logged out.", phone.lastToast());
        assertTrue(phone.server.db.tokens.isEmpty());
        assertEquals("", DatabaseManager.getSingleton(phone.app).getAccessToken());
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
    }

    @Test
    public void pushTogglesEachTurnOneFlagOffAndOn() {
        Db.Member minjun = member("minjun");
        settings("minjun");
        tapRow("Notifications");
        SettingAlarmActivity alarm = (SettingAlarmActivity) phone.current();
        // With no push flags stored for the member, every toggle starts drawn on.
        for (ToggleButton toggle : alarm.mToggleButton) assertTrue(drawnOn(toggle));

        // Button 2 is mToggleButton index 1. Its tap sends only matchingPushYn, so the member's
        // push object holds that one key and only that toggle turns off.
        phone.tap("setting_alarm_toggle_btn_2");
        phone.waitFor(500);
        assertEquals("{\"matchingPushYn\":\"N\"}", minjun.push.toString());
        assertFalse(drawnOn(alarm.mToggleButton.get(1)));
        assertTrue(drawnOn(alarm.mToggleButton.get(0)));

        // A second tap on the same toggle sends "Y" under the same single key, and the toggle is
        // drawn on again.
        phone.tap("setting_alarm_toggle_btn_2");
        phone.waitFor(500);
        assertEquals("{\"matchingPushYn\":\"Y\"}", minjun.push.toString());
        assertTrue(drawnOn(alarm.mToggleButton.get(1)));
    }

    @Test
    public void pushToggleTappedBeforeTheSettingsCameChangesNothing() {
        Db.Member minjun = member("minjun");
        settings("minjun");
        // The server answers only once the toggle is tapped.
        synchronized (phone.server.db) {
            phone.tap("Notifications");
            phone.waitUntil(() -> phone.current() instanceof SettingAlarmActivity);
            // The tap lands while the settings request is still waiting on the server lock.
            phone.tap("setting_alarm_toggle_btn_1");
        }
        phone.waitFor(500);
        // The push object stays empty and every toggle stays drawn on, so a tap made before the
        // settings arrive sends no change.
        assertEquals("{}", minjun.push.toString());
        for (ToggleButton toggle : ((SettingAlarmActivity) phone.current()).mToggleButton) assertTrue(drawnOn(toggle));
    }

    @Test
    public void blockedMemberIsListedAndUnblocked() {
        Db.Member minjun = member("minjun"), haeun = member("haeun");
        // The relation from minjun to haeun is marked blocked before login, so the blocked list
        // loads it when it opens.
        Db.Rel block = phone.server.db.rel(minjun.seq, haeun.seq);
        block.blocked = true;
        // The block date is stored as fourteen digits, from year down to second, and is shown as a
        // dotted date with a 12-hour time, so 15:30 appears as PM 03:30.
        block.blockDate = "20240301153000";
        settings("minjun");
        tapRow("Blocked members");
        assertEquals("Haeun", text("activity_blocking_list_item_name"));
        assertEquals(" / 29", text("activity_blocking_list_item_age"));
        assertEquals("2024.03.01 PM 03:30", text("activity_blocking_list_item_info_date"));

        phone.tap("activity_blocking_list_item_unblocking");
        phone.tap("OK");
        // Once the list shows its empty text, the relation's blocked flag must have been cleared
        // on the server.
        phone.waitUntil(() -> phone.screen().contains("No blocked members"));
        assertFalse(block.blocked);
    }

    @Test
    public void expiredLoginInThePushSettingsShowsTheAuthPopupAndStartsOver() {
        settings("minjun");
        // Clearing the server's tokens makes the next request fail its login check.
        phone.server.db.tokens.clear();
        tapRow("Notifications");
        phone.waitUntil(() -> phone.screen().contains("Your login has expired. Please log in again."));
        phone.tap("OK");
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        // Confirming the expired-login popup returns to the intro and empties the locally stored
        // access token.
        assertEquals("", DatabaseManager.getSingleton(phone.app).getAccessToken());
    }

    @Test
    public void contactBlockingSendsThePhonesNumbersAndShowsTheCountUntilTurnedOff() {
        // Three numbers, one of them repeated. The server receives the list exactly as given,
        // duplicate included, and the screen then reports 1 contact blocked.
        phone.contacts.addAll(Arrays.asList("010-3000-0001", "02-555-0100", "010-3000-0001"));
        Db.Member minjun = member("minjun");
        settings("minjun");
        tapRow("Block contacts");
        assertEquals("Off", text("activity_contacts_status_textview"));

        phone.tap("activity_contacts_status_button");
        phone.waitFor(500);
        assertEquals(phone.contacts, minjun.contacts);
        assertEquals("On", text("activity_contacts_status_textview"));
        assertEquals("1 contacts blocked", text("activity_contacts_block_count"));
        // The refresh date is expected in yyyy-MM-dd form, as of the day the test runs.
        assertEquals("Last refresh " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text("activity_contacts_block_date"));

        // After an international-form number is added, the refresh sends the whole list again and
        // the count rises to 2.
        phone.contacts.add("+82 10-3000-0002");
        phone.tap("activity_contacts_block_update_button");
        phone.waitFor(500);
        assertEquals(phone.contacts, minjun.contacts);
        assertEquals("2 contacts blocked", text("activity_contacts_block_count"));

        phone.back();
        // Reopening the screen draws the toggle on from the stored setting, not from the earlier
        // screen.
        tapRow("Block contacts");
        ToggleButton toggle = (ToggleButton) phone.find("activity_contacts_status_button");
        assertTrue(drawnOn(toggle));
        phone.tap("activity_contacts_status_button");
        phone.waitFor(500);
        // Turning blocking off clears contactBlock on the server, and the toggle is drawn off.
        assertFalse(minjun.contactBlock);
        assertEquals("Off", text("activity_contacts_status_textview"));
        assertFalse(drawnOn(toggle));
    }

    @Test
    public void leaveWithOneReasonDeactivatesTheAccount() {
        Db.Member minjun = member("minjun");
        settings("minjun");
        tapRow("App info");
        phone.tap("account_setting_leave_button");
        phone.tap("activity_leave_reason_type_2_textview");
        // Tapping reason 2's text and then reason 3's box leaves only index 2, the third reason,
        // checked, so only one reason is held at a time.
        phone.tap("activity_leave_reason_type_3_checkbox");
        LeaveReasonActivity leave = (LeaveReasonActivity) phone.current();
        for (int i = 0; i < 6; i++) assertEquals(i == 2, leave.mToggleButtons.get(i).isChecked());
        phone.type("activity_leave_reason_detail_edittext", "Too expensive");
        // The button is scrolled into view before it is tapped.
        phone.scrollTo("activity_leave_reason_button");
        phone.tap("activity_leave_reason_button");
        phone.waitUntil(() -> phone.current() instanceof IntroActivity);
        assertEquals("Your account has been deleted.", phone.lastToast());
        assertTrue(minjun.left);
        // The stored reason is the chosen reason's code, a space, then the detail: "30" for reason
        // 3 plus "Too expensive".
        assertEquals("30 Too expensive", minjun.leaveReason);

        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        phone.tap("activity_intro_login");
        phone.type("activity_login_email", "minjun@mail.test");
        phone.type("activity_login_password", "minjun1234");
        phone.tap("activity_login_button");
        // Logging in again with the same credentials stays on LoginActivity, and no token is
        // issued.
        phone.waitFor(1000);
        assertTrue(phone.current() instanceof LoginActivity);
        assertTrue(phone.server.db.tokens.isEmpty());
    }

    @Test
    public void reportFromAProfileSendsItsReasonsAndNoneSendsNothing() {
        Db.Member minjun = member("minjun"), jiwoo = member("jiwoo");
        main("minjun");
        phone.tap("Jiwoo");
        phone.waitFor(1000);
        phone.scrollTo("activity_dating_detail_report_layout");
        // The report entry on the profile opens a menu whose "Report" row leads to the report
        // screen.
        phone.tap("activity_dating_detail_report_layout");
        tapRow("Report");
        assertEquals("Jiwoo", text("reprot_profile_name"));

        // Sending with no reason chosen leaves the server's report list empty.
        phone.tap("activity_report_report_button");
        phone.waitFor(500);
        assertTrue(phone.server.db.reports.isEmpty());

        phone.tap("activity_report_type_1_textview");
        // Unlike the leave screen, both reasons stay chosen here and are sent as codes "10" and
        // "40".
        phone.tap("activity_report_type_4_checkbox");
        phone.type("activity_report_detail_edittext", "Asked for money");
        phone.scrollTo("activity_report_report_button");
        phone.tap("activity_report_report_button");
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity);
        assertEquals(1, phone.server.db.reports.size());
        // The stored report also carries a date of digits that changes from run to run, so that
        // field is removed before the comparison.
        assertEquals(Db.o("from", minjun.seq, "to", jiwoo.seq, "reportType", Arrays.asList("10", "40"), "reportReason", "Asked for money").toString(),
                phone.server.db.reports.get(0).toString().replaceFirst(",\"date\":\"\\d+\"", ""));
    }

    @Test
    public void eventWinnerSendsAPhoneNumberOfTenOrElevenDigits() {
        Db.Member seojun = member("seojun");
        // This member is an event winner, so login ends on the winner's popup rather than Main.
        login("seojun", EventInputPopupActivity.class);
        assertEquals("You won!", text("activity_event_input_title"));
        assertEquals("Enter your phone number to receive the prize.", text("activity_event_input_contents"));

        // Nine digits are refused with a toast, and the winner flag stays "Y".
        phone.type("activity_event_input_edittext", "010123456");
        phone.tap("activity_event_input_button");
        assertEquals("Please enter a phone number of 10 or 11 digits.", phone.lastToast());
        assertEquals("Y", seojun.eventWinnerYn);

        // Eleven digits are accepted: the number is stored, the flag turns "N", and Main opens.
        phone.type("activity_event_input_edittext", "01012345678");
        phone.tap("activity_event_input_button");
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        assertEquals("Received. Thank you!", phone.lastToast());
        assertEquals("01012345678", seojun.eventPhone);
        assertEquals("N", seojun.eventWinnerYn);
    }
}
