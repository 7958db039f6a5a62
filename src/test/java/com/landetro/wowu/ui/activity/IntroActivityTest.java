/*
 * Checks where IntroActivity leads. A fresh install shows login and account creation, while a
 * logged-in member goes to main. A notice from the server with closeYn "Y" and a suspended member
 * both end the app once confirmed.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.landetro.wowu.start.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Db;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Rule
    public final Phone phone = new Phone();

    @Test
    public void freshInstallShowsLoginAndCreateButtonsAndMemberInState10GoesToMain() {
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_create_account"));
        assertTrue(phone.screen().contains("#activity_intro_login"));

        phone.logIn("minjun@mail.test");
        phone.start(new Intent(phone.app, IntroActivity.class));
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
    }

    @Test
    public void noticeThatClosesEndsTheAppWhenConfirmed() {
        // closeYn "Y" turns the notice into one whose button closes the app.
        phone.server.db.introNotice = Db.o("id", "1", "title", "Maintenance", "content", "WowU is closed for maintenance until 6 am.", "closeYn", "Y");
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("WowU is closed for maintenance until 6 am."));
        phone.tap("Close app");
        assertNull(phone.current());
    }

    @Test
    public void suspendedMemberSeesTheReasonAndTheAppCloses() {
        phone.logIn("junho@mail.test");
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("Reported by several members for asking them for money."));
        assertTrue(phone.screen().contains("This account has been suspended."));
        phone.tap("OK");
        assertNull(phone.current());
    }
}
