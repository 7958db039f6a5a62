/*
 * Starts every test from the intro's login button through openLogin, and drives e-mail login,
 * Facebook login and password recovery. Checks follow the last toast, the screen in front and the
 * server's records. FacebookPart supplies the token and the Graph answer, and
 * LoginLocationSuccessListener is called directly with a location.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.login.FacebookPart;
import com.landetro.wowu.R;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.start.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Db;

/** Log in with e-mail or Facebook, and password recovery, from the intro's login button. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public final Phone phone = new Phone();

    /**
     * The cast assumes the login button opened LoginActivity; any other screen makes it fail.
     */
    private LoginActivity openLogin() {
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        phone.tap("activity_intro_login");
        return (LoginActivity) phone.current();
    }

    private void logIn(String email, String password) {
        phone.type("activity_login_email", email);
        phone.type("activity_login_password", password);
        phone.tap("activity_login_button");
    }

    /**
     * Compares with text.equals, so a null last toast simply keeps waiting.
     */
    private void waitForToast(String text) {
        phone.waitUntil(() -> text.equals(phone.lastToast()));
    }

    @Test
    public void emailLoginIsCheckedByTheAppThenTheServerAndSendsTheKnownLocationBeforeMain() {
        LoginActivity login = openLogin();
        // The malformed e-mail, short password and comma cases are checked right after each tap,
        // with no wait.
        logIn("seoyeon@mail", "seoyeon1234");
        assertEquals(phone.app.getString(R.string.str_not_email_type_noti), phone.lastToast());
        logIn("seoyeon@mail.test", "seoyeon");
        assertEquals(phone.app.getString(R.string.str_not_length_password_noti), phone.lastToast());
        logIn("seoyeon@mail.test", "seoyeon,1234");
        assertEquals(phone.app.getString(R.string.str_do_not_contain_comma), phone.lastToast());

        // A well-formed but wrong password gets the server's message, and the login screen stays.
        logIn("seoyeon@mail.test", "seoyeon12345");
        waitForToast("The e-mail or password is wrong.");
        assertTrue(phone.current() instanceof LoginActivity);

        // Play services' part: the last known location, which the login sends before it closes.
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location("fused");
        location.setLatitude(35.1796);
        location.setLongitude(129.0756);
        // The location is handed to the login before it runs. After it the server has the
        // latitude, and the locally stored token maps to Seoyeon.
        new LoginLocationSuccessListener(login).onSuccess(location);
        logIn("seoyeon@mail.test", "seoyeon1234");
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        Db.Member seoyeon = phone.server.db.byId("seoyeon@mail.test");
        assertEquals(35.1796, seoyeon.lat, 0);
        assertEquals(seoyeon.seq, phone.server.db.byToken(DatabaseManager.getSingleton(phone.app).getAccessToken()).seq);
    }

    @Test
    public void unfinishedSignUpRestartsItWithTheGenderChoice() {
        // Without a nickname the account counts as unfinished. The login returns to the intro with
        // the gender dialog, and choosing woman opens the sign-up.
        phone.server.db.byId("haeun@mail.test").info.remove("nickname");
        openLogin();
        logIn("haeun@mail.test", "haeun1234");
        phone.waitUntil(() -> phone.current() instanceof IntroActivity && !phone.dialogs().isEmpty());
        assertEquals(phone.app.getString(R.string.join_restart_noti), phone.lastToast());
        phone.tap("include_custom_dialog_gender_select_woman");
        assertTrue(phone.current() instanceof JoinActivity);
    }

    @Test
    public void facebookLoginSendsTheFacebookTokenAndARefusalClosesTheProgress() {
        phone.server.db.byId("jiwoo@mail.test").joinType = "20";
        LoginActivity login = openLogin();
        // The first address has no account, which must end in a toast with the progress dialog
        // closed. The second logs in and reaches main.
        for (String email : new String[]{"nobody@mail.test", "jiwoo@mail.test"}) {
            phone.tap("activity_facebook_login_button");
            assertTrue(phone.current() instanceof FacebookActivity);
            // Facebook's part: its login screen ends with a token, then Graph answers the "me" request.
            AccessToken token = FacebookPart.token("10001", "fb-token-" + email);
            FacebookPart.logIn(phone.current(), token);
            phone.settle(0);
            // After Facebook's screen ends, the login screen holds a progress dialog until the
            // Graph "me" answer arrives.
            assertTrue(phone.current() instanceof LoginActivity && !phone.dialogs().isEmpty());
            FacebookPart.answer(GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookMeRequestCallback(new FacebookLoginCallback(login))),
                    "{\"id\":\"10001\",\"name\":\"Jiwoo\",\"email\":\"" + email + "\"}");
            // Each round stores that round's Facebook token locally.
            assertEquals("fb-token-" + email, DatabaseManager.getSingleton(phone.app).getFacebookAccessToken());
            if (email.startsWith("nobody")) {
                waitForToast("There is no account with this e-mail.");
                assertTrue(phone.dialogs().isEmpty());
            }
        }
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
    }

    @Test
    public void aFacebookAnswerWithoutAnIdClosesTheProgress() {
        LoginActivity login = openLogin();
        phone.tap("activity_facebook_login_button");
        FacebookPart.logIn(phone.current(), FacebookPart.token("10001", "fb-token"));
        phone.settle(0);
        assertTrue(phone.current() instanceof LoginActivity && !phone.dialogs().isEmpty());
        // The answer has no id field, and the progress dialog must still close.
        FacebookPart.answer(GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookMeRequestCallback(new FacebookLoginCallback(login))),
                "{\"name\":\"Jiwoo\"}");
        assertTrue(phone.dialogs().isEmpty());
    }

    @Test
    public void passwordRecoveryRefusesAWrongCodeAndOnlyTheNewPasswordLogsIn() {
        openLogin();
        phone.tap("activity_login_find_password");
        phone.type("find_password_send_email_edittext", "jiwoo@mail.test");
        phone.tap("find_password_send_email_button");
        waitForToast(phone.app.getString(R.string.send_auth_code));
        String code = phone.server.db.byId("jiwoo@mail.test").authNo;

        // The wrong code is chosen to differ from the real one: "111111" when the real code is
        // "000000", else "000000".
        phone.type("find_password_certification_number_edittext", code.equals("000000") ? "111111" : "000000");
        phone.tap("find_password_certification_number_button");
        waitForToast("The authentication number is wrong.");
        phone.type("find_password_certification_number_edittext", code);
        phone.tap("find_password_certification_number_button");
        waitForToast(phone.app.getString(R.string.auth_code_success));
        phone.waitFor(1000);

        phone.type("find_password_password_edittext", "jiwoo5678");
        // Mismatched passwords are refused with a toast before the change.
        phone.type("find_password_password_reinput_edittext", "jiwoo5679");
        phone.tap("find_password_password_reinput_button");
        assertEquals(phone.app.getString(R.string.str_not_equal_password), phone.lastToast());
        phone.type("find_password_password_reinput_edittext", "jiwoo5678");
        phone.tap("find_password_password_reinput_button");
        phone.waitUntil(() -> phone.current() instanceof IntroActivity);
        assertEquals(phone.app.getString(R.string.password_change_success), phone.lastToast());

        phone.tap("activity_intro_login");
        // After the change the old password fails and only the new one reaches main.
        logIn("jiwoo@mail.test", "jiwoo1234");
        waitForToast("The e-mail or password is wrong.");
        logIn("jiwoo@mail.test", "jiwoo5678");
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
    }
}
