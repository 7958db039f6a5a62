/*
 * Robolectric tests drive sign-up through the Phone rule, from the intro's create-account button
 * to the approval wait screen (JudgeActivity). startSignUp and joinByEmail bring a new user to the
 * nickname step, and the photo helper feeds a solid-colour picture through the camera or gallery,
 * the crop screen and the upload. In these tests a SKIN picture passes the selfie check and a blue
 * one is refused. Each step's result is checked on the server member found by its e-mail id.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.landetro.wowu.start.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import server.Db;

/**
 * Sign-up: the chat-style join, the profile, the photos with the selfie, the ideal-type
 * photo, and photos added later.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {

    /**
     * The colour of the pictures expected to be accepted as a face.
     */
    private static final int SKIN = Color.rgb(210, 160, 130);

    @Rule
    public final Phone phone = new Phone();

    /** A row of a list or grid popup, which takes its tap once the pressed state has shown. */
    private void pick(String text) {
        phone.tap(text);
        // The pause gives the row's pressed state time to show, so its click is taken.
        phone.waitFor(200);
    }

    /**
     * The taps that end in the camera or the gallery, its picture, then the crop screen's confirm
     * button; then until the upload's progress dialog has gone and the screen shows what is awaited.
     */
    private void photo(int colour, String awaited, String... taps) {
        // The picture is set before the taps, so it is in place when the camera or gallery
        // returns.
        phone.picture(colour);
        for (String tap : taps) pick(tap);
        phone.waitFor(100);
        // The crop screen's toolbar shows an ActionMenuItemView. The screen dump is the failure
        // message, so a broken flow shows where it stopped.
        assertTrue(phone.screen(), phone.screen().contains("ActionMenuItemView"));
        phone.tap("2");
        // The wait needs both the upload's progress dialog gone and the next step's text shown.
        // Waiting for the text alone could pass while the upload is still running.
        phone.waitUntil(() -> phone.dialogs().stream().noneMatch(dialog -> dialog instanceof ProgressDialog) && phone.screen().contains(awaited));
    }

    /** From the intro: create account, the gender, and the chat up to its join buttons. */
    private void startSignUp(String gender) {
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_create_account"));
        phone.tap("activity_intro_create_account");
        phone.tap(gender);
        phone.waitUntil(() -> phone.screen().contains("#include_join_num_button"));
    }

    /** The phone number check, then the e-mail popup. */
    private void joinByEmail(String email, String password) {
        phone.tap("include_join_num_button");
        phone.type("Country code", "82");
        // The dashes are not kept: the server later holds phone number 01012345678 with country
        // code 82.
        phone.type("Phone number", "010-1234-5678");
        phone.tap("OK");
        phone.type("include_join_email_popup_email", email);
        phone.type("include_join_email_popup_password", password);
        phone.type("include_join_email_popup_password_reinput", password);
        phone.tap("include_join_email_popup_sign_up_button");
    }

    @Test
    public void newMemberJoinsFillsProfileAddsPhotosSelfieAndIdealTypeAndReachesApproval() {
        // Permissions are granted up front, and the location is fixed, so the join records
        // residence KR, Seoul, Jung-gu and latitude 37.5665.
        shadowOf(phone.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        phone.locate(37.5665, 126.978, "KR", "Seoul", "Jung-gu");
        startSignUp("include_custom_dialog_gender_select_man");
        Spanned terms = (Spanned) ((TextView) phone.find("include_join_terms_info")).getText();
        // The terms link is a ClickableSpan, and calling its onClick opens the terms screen
        // without finding the span's position on screen.
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(phone.find("include_join_terms_info"));
        phone.settle(0);
        assertTrue(phone.current() instanceof ProvisionActivity);
        phone.back();

        joinByEmail("hana@mail.test", "hana12345");
        phone.waitUntil(() -> phone.screen().contains("#include_join_nickname_edittext"));
        // The member exists on the server once the e-mail join has gone through.
        Db.Member member = phone.server.db.byId("hana@mail.test");
        phone.type("include_join_nickname_edittext", "Hana");
        phone.tap("include_join_nickname_button");
        phone.waitUntil(() -> phone.screen().contains("Enter birth date"));
        phone.tap("include_join_one_button_button");
        NumberPicker year = (NumberPicker) ((ViewGroup) phone.find("numberpicker_input").getParent());
        // The year picker stops at the current year minus 18. Accepting its default gives the
        // birth date checked below: the year 25 years back, on 0101.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 18, year.getMaxValue());
        phone.tap("OK");
        phone.waitUntil(() -> phone.screen().contains("Fill in profile"));

        phone.tap("include_join_one_button_button");
        phone.tap("include_join_edit_profile_button");
        assertEquals("Please enter a greeting.", phone.lastToast());
        phone.tap("activity_join_edit_profile_greeting");
        phone.type("edittext_popup_input_edittext", "Hello, I like hiking.");
        phone.tap("edittext_popup_bottom_right_btn");
        phone.tap("activity_join_edit_profile_interest");
        for (String interest : new String[]{"Travel", "Music", "Coffee"}) phone.tap(interest);
        phone.tap("custom_dialog_bottom_right_btn");
        phone.tap("activity_join_edit_profile_ideal_date");
        for (String date : new String[]{"Coffee date", "Movie night", "Picnic"}) pick(date);
        phone.tap("custom_dialog_bottom_right_btn");
        // Education, then each empty field opens in turn: school, job, religion, height, ethnicity, smoking, drinking.
        phone.tap("activity_join_edit_my_profile_degree_layout");
        pick("Bachelor's degree");
        phone.type("edittext_popup_input_edittext", "Seoul University");
        phone.tap("edittext_popup_bottom_right_btn");
        phone.type("edittext_popup_input_edittext", "Designer");
        phone.tap("edittext_popup_bottom_right_btn");
        pick("Buddhism");
        // Accepting the tape measure's default stores a height of 170.
        phone.tap("tape_measure_popup_bottom_right_btn");
        pick("Asian");
        pick("Non-smoker");
        pick("Almost never");
        phone.tap("include_join_edit_profile_button");
        phone.waitUntil(() -> phone.screen().contains("#include_join_photo_1"));
        // Gender "10" is the man chosen at the start; a woman is "20" in the next test. Each
        // interest and date choice is stored as its code, in the order picked.
        assertEquals("{\"gender\":\"10\",\"nickname\":\"Hana\",\"birth\":\"" + (Calendar.getInstance().get(Calendar.YEAR) - 25) + "0101\","
                + "\"greet\":\"Hello, I like hiking.\",\"residence\":{\"nation\":\"KR\",\"state\":\"Seoul\",\"city\":\"Jung-gu\"},"
                + "\"interests\":[\"C15003\",\"C15004\",\"C15007\"],\"wantToDo\":[\"C21001\",\"C21004\",\"C21008\"],"
                + "\"profile\":{\"career\":\"C02003\",\"school\":\"Seoul University\",\"height\":\"170\",\"religion\":\"C05002\","
                + "\"race\":\"C06001\",\"job\":\"Designer\",\"drinking\":\"C09002\",\"smoking\":\"C10001\"}}", member.info.toString());
        assertEquals("82 01012345678 37.5665", member.countryNumber + " " + member.phoneNumber + " " + member.lat);
        assertNotNull(member.pushId);

        photo(SKIN, "#include_join_photo_2", "include_join_photo_1", "Take a photo");
        // Once both photos are in, the skip button shows, and the member holds two photos.
        photo(SKIN, "#include_join_photo_skip_button \"Skip\"\n", "include_join_photo_2", "Choose from gallery");
        assertEquals(2, member.info.getAsJsonArray("photos").size());
        // A blue selfie is refused with a toast and the photo tip opens again. Its right button
        // then starts the next attempt.
        photo(Color.BLUE, "#include_custom_dialog_photo_tip_ok_1", "include_join_photo_button", "custom_dialog_bottom_right_btn");
        assertEquals("The face in the selfie does not match your photos.", phone.lastToast());
        phone.tap("custom_dialog_bottom_right_btn");
        photo(SKIN, "#include_join_two_button_right", "include_join_photo_button", "custom_dialog_bottom_right_btn");
        assertFalse(member.selfPhotoUrl.isEmpty());

        // The ideal-type photo comes from the gallery. The one-button step after it leads to
        // JudgeActivity.
        photo(SKIN, "\"Okay\"", "include_join_two_button_right", "Choose from gallery");
        assertFalse(member.idealTypePhoto.isEmpty());
        phone.tap("include_join_one_button_button");
        assertTrue(phone.current() instanceof JudgeActivity);
    }

    @Test
    public void accountThatExistsIsRefusedWithAnotherPasswordAndJoinsWithItsOwn() {
        // An existing account is added with a known password before sign-up starts.
        Db.Member member = new Db.Member();
        member.id = "mina@mail.test";
        member.password = "mina12345";
        phone.server.db.add(member);
        startSignUp("include_custom_dialog_gender_select_woman");
        joinByEmail("mina@mail.test", "other12345");
        phone.waitUntil(() -> phone.screen().contains("#include_join_num_button"));
        // A different password sends the user back to the phone number step with a toast.
        assertEquals("The account exists with another password.", phone.lastToast());

        joinByEmail("mina@mail.test", "mina12345");
        phone.waitUntil(() -> phone.screen().contains("#include_join_nickname_edittext"));
        // The right password continues the join: gender "20" for the woman chosen, and the typed
        // phone number with its dashes dropped.
        assertEquals("20 82 01012345678", member.info.get("gender").getAsString() + " " + member.countryNumber + " " + member.phoneNumber);
    }

    @Test
    public void memberWithoutPhotosAddsThemAndTheSelfieAtStartThenWaitsForApproval() {
        Db.Member member = new Db.Member();
        member.id = "late@mail.test";
        // A member who has gender, nickname and birth date but no photos.
        for (String[] field : new String[][]{{"gender", "20"}, {"nickname", "Mina"}, {"birth", "19950505"}}) {
            member.info.add(field[0], new JsonPrimitive(field[1]));
        }
        phone.server.db.add(member);
        phone.logIn("late@mail.test");
        phone.launch();
        // Launching while logged in opens the photo screen, with the selfie button disabled until
        // both photos are added.
        phone.waitUntil(() -> phone.screen().contains("#activity_photo_input_button \"Take a selfie\" (disabled)"));

        photo(SKIN, "#activity_photo_input_photo_2", "activity_photo_input_photo_1", "Take a photo");
        phone.tap("activity_photo_input_exit_button");
        // Leaving with one photo asks for confirmation, and the left button stays on the screen.
        assertTrue(phone.screen().contains("Leave without adding both photos?"));
        phone.tap("custom_dialog_bottom_left_btn");
        photo(SKIN, "\"Take a selfie\"\n", "activity_photo_input_photo_2", "Choose from gallery");
        // Once the selfie is uploaded, the flow ends on JudgeActivity.
        photo(SKIN, "JudgeActivity", "activity_photo_input_button");
        assertEquals(2, member.info.getAsJsonArray("photos").size());
        assertFalse(member.selfPhotoUrl.isEmpty());
        assertTrue(phone.current() instanceof JudgeActivity);
    }
}
