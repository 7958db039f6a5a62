/*
 * Drives the charm screens while reading and writing the server's member data through
 * phone.server.db. logIn runs before each test and fetches the seed member Minjun as me. A test
 * then sets that member's charm round, free flag or clovers, opens a screen by push code or
 * intent, and checks both the screen and the server rows. me is the same object the server
 * updates: a test sets me.point to 10 and later sees 5 there. So the round must be set before
 * rateMe writes ratings against it, and openPush clears the attendance dialog before the push
 * arrives.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landetro.wowu.R;
import com.landetro.wowu.start.Phone;
import com.landetro.wowu.ui.custom.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Db;

/** Charm ratings, my charm grade and re-evaluation. */
@RunWith(RobolectricTestRunner.class)
public class CharmJobsTest {

    @Rule
    public final Phone phone = new Phone();

    private Db db;
    private Db.Member me;

    /**
     * Runs before every test, so each test starts from the same logged-in member and can change
     * me's fields before any screen opens.
     */
    @Before
    public void logIn() {
        db = phone.server.db;
        me = db.byId("minjun@mail.test");
        // Past the new-member offer, so the store opens on itself.
        me.regTime = 0;
        phone.logIn(me.id);
    }

    @Test
    public void starsRateOneMemberAfterAnotherAndTheListsOpenWhoRatedHighly() throws Exception {
        // The member takes the next round number from the counter, which moves on by one, so the
        // ratings rateMe writes belong to the current round.
        me.charmSeq = db.nextCharm++;
        rateMe("haeun@mail.test", 5);
        Db.Member jiwoo = db.byId("jiwoo@mail.test");

        // Push code 1801 opens the rating lists; the wait needs Haeun's row because rateMe gave
        // her 5.
        openPush("1801");
        phone.waitUntil(() -> phone.screen().contains("#frag_attractive_list_item_name \"Haeun\""));
        phone.waitFor(1000);
        assertTrue(phone.screen().contains("Members who rated me highly"));

        // The panel dragged down by its bar.
        phone.drag("frag_attractive_drag_layout", 0, 600);
        phone.waitUntil(() -> phone.screen().contains("#frag_attractive_nickname \"Jiwoo\""));
        // A star tap rates the member on show and moves on to the next one, Seoyeon. That is why
        // the wait targets her name before the row is checked.
        phone.tap("frag_attractive_star_4");
        phone.waitUntil(() -> phone.screen().contains("#frag_attractive_nickname \"Seoyeon\""));
        // The row from me to Jiwoo keeps the score and Jiwoo's own round, not mine.
        assertEquals(4, db.rel(me.seq, jiwoo.seq).charm);
        assertEquals(jiwoo.charmSeq, db.rel(me.seq, jiwoo.seq).charmSeq);
        phone.tap("frag_attractive_star_2");
        phone.waitUntil(() -> phone.screen().contains("No one left to rate right now."));

        // The panel up and turned to the members I rated highly: Jiwoo (4), not Seoyeon (2).
        phone.drag("frag_attractive_drag_layout", 0, -600);
        // A sideways drag on a list row switches to the other list.
        phone.drag("Haeun", 300, 0);
        phone.waitUntil(() -> phone.screen().contains("Members I rated highly") && phone.screen().contains("#frag_attractive_list_item_name \"Jiwoo\""));
        assertTrue(!phone.screen().contains("\"Seoyeon\""));
        phone.tap("Jiwoo");
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity);
        // The detail screen learns from its intent that it came from the charm list and which
        // member to show.
        assertEquals("CHARM", phone.current().getIntent().getStringExtra("callType"));
        assertEquals(jiwoo.seq, phone.current().getIntent().getIntExtra("userSeq", 0));
    }

    @Test
    public void myGradeShowsAndARequestStartsANewRoundForFiveClovers() throws Exception {
        // With the free flag at "N" a re-evaluation costs clovers. The three ratings 4, 5 and 4
        // average 13 / 3 = 4.33, which the grade text shows as "4.3".
        me.charmSeq = db.nextCharm++;
        me.charmFreeYn = "N";
        rateMe("jiwoo@mail.test", 4);
        rateMe("seoyeon@mail.test", 5);
        rateMe("haeun@mail.test", 4);

        openPush("1906");
        // Also waits until the server has recorded today's attendance for the member, before the
        // test sets points itself.
        phone.waitUntil(() -> phone.current() instanceof CharmActivity && text(R.id.activity_charm_grade).equals("Diamond") && Db.today().equals(me.attendDate));
        assertEquals("4.3", text(R.id.activity_charm_grade_score));
        assertEquals(87, ((ProgressBar) phone.current().findViewById(R.id.activity_charm_progressbar)).getProgress());

        // A request with 10 clovers must give a new round and leave 10 - 5 = 5.
        int round = me.charmSeq;
        me.point = 10;
        phone.tap("activity_charm_revaluation_button");
        phone.tap("include_custom_dialog_revaluation_request");
        phone.waitUntil(() -> text(R.id.activity_charm_grade).equals("Being rated"));
        assertNotEquals(round, me.charmSeq);
        assertEquals(5, me.point);

        // Short of clovers: the store.
        me.point = 4;
        phone.tap("activity_charm_revaluation_button");
        phone.tap("include_custom_dialog_revaluation_request");
        phone.waitUntil(() -> phone.current() instanceof StoreActivity);
        assertEquals(4, me.point);
    }

    @Test
    public void revaluationWithANewPhotoCostsFiveCloversAndStartsANewRound() throws Exception {
        me.charmSeq = db.nextCharm++;
        me.charmFreeYn = "N";
        int round = me.charmSeq;
        openPush("1906");
        // Before any rating of the new round, the grade reads "Being rated".
        phone.waitUntil(() -> phone.current() instanceof CharmActivity && text(R.id.activity_charm_grade).equals("Being rated") && Db.today().equals(me.attendDate));
        // Taken after attendance is recorded, so the only later change is the five clovers the
        // request costs.
        int points = me.point;
        phone.tap("activity_charm_revaluation_button");
        phone.tap("include_custom_dialog_revaluation_change_photo");
        // The label carries the price because the free flag is "N".
        phone.waitUntil(() -> phone.screen().contains("#activity_revaluation_button \"Rate again (5 clovers)\""));

        phone.tap("activity_revaluation_photo_2_add");
        phone.picture(Color.GREEN);
        phone.tap("Take a photo");
        phone.waitUntil(() -> phone.current() instanceof CropImageActivity);
        // The crop screen's confirm action is the first ActionMenuItemView in its window, found by
        // a depth-first search.
        phone.tap(find(phone.current().getWindow().getDecorView(), ActionMenuItemView.class));
        // The upload is done once the server holds two photos and no progress dialog is left.
        phone.waitUntil(() -> me.info.getAsJsonArray("photos").size() == 2 && phone.dialogs().isEmpty());

        phone.tap("activity_revaluation_button");
        phone.waitUntil(() -> phone.current() instanceof CharmActivity);
        assertEquals(points - 5, me.point);
        assertNotEquals(round, me.charmSeq);
    }

    @Test
    public void revaluationIsFreeOnceThenNeedsCloversAndAskForALoginWhenItHasExpired() {
        // With zero clovers, only the free re-evaluation can succeed. After it the screen closes,
        // the flag turns "N", a round is set and the points stay 0.
        me.point = 0;
        startRevaluation("Rate again");
        phone.tap("activity_revaluation_button");
        phone.waitUntil(() -> phone.current() == null);
        assertEquals("N", me.charmFreeYn);
        assertTrue(me.charmSeq > 0);
        assertEquals(0, me.point);

        // The second attempt shows the price and, with 0 clovers, ends in the store.
        startRevaluation("Rate again (5 clovers)");
        phone.tap("activity_revaluation_button");
        phone.waitUntil(() -> phone.current() instanceof StoreActivity);

        startRevaluation("Rate again (5 clovers)");
        // Emptying the server's tokens makes the next request fail as unauthorised.
        db.tokens.clear();
        phone.tap("activity_revaluation_button");
        phone.waitUntil(() -> phone.screen().contains("Your login has expired. Please log in again."));
    }

    @Test
    public void theRatingListsAskForALoginWhenItHasExpired() throws Exception {
        db.tokens.clear();
        // The same extra code as push 1801, given straight to MainActivity, so the lists load with
        // an expired login.
        phone.start(new Intent(phone.app, MainActivity.class).putExtra("intent_key_call", "1801"));
        phone.waitUntil(() -> phone.screen().contains("Your login has expired. Please log in again."));
    }

    /** The app runs, a push with this code comes and its notification is tapped. */
    private void openPush(String code) throws Exception {
        phone.launch();
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        // The day's attendance reward shows once a day: on this first screen, before the push opens another.
        phone.waitUntil(() -> phone.screen().contains("#include_custom_dialog_event_exit_button"));
        phone.tap("include_custom_dialog_event_exit_button");
        phone.push("{\"pushCode\":\"" + code + "\",\"title\":\"Charm\",\"message\":\"WowU\"}");
        // The notification is found by the numeric form of the push code.
        phone.openNotification(Integer.parseInt(code));
    }

    /** The member rates my current round. */
    private void rateMe(String id, int score) {
        // The row runs from the rater to me, the opposite of the row a star tap writes. It takes
        // me.charmSeq as it stands, so set the round first.
        Db.Rel rel = db.rel(db.byId(id).seq, me.seq);
        rel.charm = score;
        rel.charmSeq = me.charmSeq;
        rel.charmDate = Db.now();
    }

    /**
     * Opens the re-evaluation screen directly and waits for the button label, which tells whether
     * the next request is free or priced.
     */
    private void startRevaluation(String button) {
        phone.start(new Intent(phone.app, RevaluationActivity.class));
        phone.waitUntil(() -> phone.screen().contains("#activity_revaluation_button \"" + button + "\""));
    }

    /**
     * Reads the visible text of a TextView on the screen in front. It fails if no activity is in
     * front or the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) phone.current().findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, in child order: returns the view itself when it matches, else the first match
     * among its descendants, else null. A view that is not a ViewGroup ends the loop at once.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
