/*
 * Tests the recommend tab after a real login through the login screen: today's picks in a pager,
 * bought top picks, past picks, and a stack of received likes handled as swipe cards. Server state
 * changes go through server(), which runs them while holding the Db lock, and relations are read
 * back with rel(). The checks reach into RecommendFragment, taken from MainActivity's main frame,
 * and read its card stack manager, likeList, todayData, pager adapter and indicator. Pushes
 * delivered to the app's messaging service make the stack reload partway through a test.
 */
package com.landetro.wowu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import com.google.gson.JsonObject;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.landetro.wowu.R;
import com.landetro.wowu.start.Phone;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.LastRecommendListActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.MatchActivity;
import com.landetro.wowu.ui.activity.PhotoInputActivity;
import com.landetro.wowu.ui.activity.PremiumDiscountActivity;
import com.landetro.wowu.ui.activity.SendFlowerMessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import server.Db;

/** The recommend tab: today's and past picks, bought picks, the received likes to swipe, flowers and matches. */
@RunWith(RobolectricTestRunner.class)
public class RecommendJobsTest {

    @Rule
    public final Phone phone = new Phone();

    /** Changes the server's state while the app waits. */
    private void server(Consumer<Db> change) {
        // Assertions passed in also run under the lock, as the final point check in the first test
        // does.
        synchronized (phone.server.db) {
            change.accept(phone.server.db);
        }
    }

    /**
     * Looks both members up by login id and returns the relation from the first to the second;
     * waits call it again and again until a field changes.
     */
    private Db.Rel rel(String from, String to) {
        synchronized (phone.server.db) {
            return phone.server.db.rel(phone.server.db.byId(from).seq, phone.server.db.byId(to).seq);
        }
    }

    /** A like, an itsu or a flower ("ITEM") from one member to another. */
    private void like(String from, String to, String type) {
        server(db -> {
            Db.Rel rel = db.rel(db.byId(from).seq, db.byId(to).seq);
            // A flower sets the item fields, including the message the flower screen must show
            // later, while any other type sets like and likeDate.
            if (type.equals("ITEM")) {
                rel.item = true;
                rel.level = "2";
                rel.message = "Shall we walk by the river?";
                rel.itemDate = Db.now();
            } else {
                rel.like = type;
                rel.likeDate = Db.now();
            }
        });
    }

    /**
     * Logs a member in on the login screen and closes what the main screen opens first: the sale
     * offered to a man, the day's attendance popup and, when likes came, the swipe tutorial.
     */
    private MainActivity openMain(String id) {
        boolean man;
        synchronized (phone.server.db) {
            // The gender is read before launch, because it decides whether the sale screen has to
            // be waited for and closed.
            man = "10".equals(Db.str(phone.server.db.byId(id).info, "gender"));
        }
        phone.launch();
        phone.waitUntil(() -> phone.screen().contains("#activity_intro_login"));
        phone.tap("activity_intro_login");
        phone.type("activity_login_email", id);
        // The password is built from the part of the id before '@', so every seeded account logs
        // in the same way.
        phone.type("activity_login_password", id.substring(0, id.indexOf('@')) + "1234");
        phone.tap("activity_login_button");
        if (man) {
            phone.waitUntil(() -> phone.current() instanceof PremiumDiscountActivity);
            phone.tap("activity_premium_discount_exit_button");
        }
        // The event popup is awaited together with MainActivity and closed; the half second that
        // follows lets the swipe tutorial appear if it is coming.
        phone.waitUntil(() -> phone.current() instanceof MainActivity && phone.screen().contains("#include_custom_dialog_event_image"));
        phone.tap("include_custom_dialog_event_exit_button");
        phone.waitFor(500);
        if (phone.screen().contains("#activity_main_dating_tutorial")) phone.tap("activity_main_dating_tutorial");
        return (MainActivity) phone.current();
    }

    private RecommendFragment page(MainActivity main) {
        // The cast holds only while the recommend page is the fragment in main_frag_layout.
        return (RecommendFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_frag_layout);
    }

    /** The nickname on the top card of the received likes that show, or null. */
    private String topCard() {
        RecommendFragment page = page((MainActivity) phone.current());
        // Once every card has been swiped, the top position runs past the end of likeList; that
        // case, a hidden like layout or a null list all give null.
        int top = page.cardStackLayoutManager.getTopPosition();
        boolean shows = page.mLikeLayout.isShown() && page.likeList != null && top < page.likeList.size();
        return shows ? page.likeList.get(top).nickname : null;
    }

    private void swipe(String direction) {
        // A left or right swipe on the card layout, then half a second for the card to settle.
        phone.swipe("frag_like_history_item_layout", direction.equals("left"));
        phone.waitFor(500);
    }

    @Test
    public void todaysPicksOpenAMemberAndMorePicksChargeClovers() {
        server(db -> db.byId("minjun@mail.test").point = 10);
        MainActivity main = openMain("minjun@mail.test");
        assertTrue(phone.screen().contains("#frag_recommend_item_new"));
        phone.tap("Jiwoo");
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity && phone.screen().contains("Looking for a travel buddy."));
        // Opening a today pick passes callType TODAY, and the new marker is gone once the pick has
        // been seen.
        assertEquals("TODAY", phone.current().getIntent().getStringExtra("callType"));
        phone.back();
        assertFalse(phone.screen().contains("#frag_recommend_item_new"));

        // 15 clovers are too few for a top member: the store opens, and its sale offer over it.
        phone.tap("frag_recommend_more_button");
        phone.tap("Top members");
        assertTrue(phone.screen().contains("50 clovers will be used."));
        phone.tap("Yes");
        phone.waitUntil(() -> phone.current() instanceof PremiumDiscountActivity);
        while (!(phone.current() instanceof MainActivity)) phone.back();
        // 115 clovers cover the 50 a top member costs, leaving 65 both in the title and on the
        // server.
        server(db -> db.byId("minjun@mail.test").point = 115);
        phone.tap("Top members");
        phone.tap("Yes");
        phone.waitUntil(() -> phone.screen().contains("#main_title_coin_text \"65\""));
        // The bought pick joins the day's three picks in the pager.
        RecommendFragment recommend = page(main);
        phone.waitUntil(() -> recommend.pagerAdapter.getCount() == 4);
        // The bought pick is added as the fourth entry (index 3) with recommendType TOP.
        assertEquals("Jimin", recommend.todayData.body.todayList.get(3).nickname);
        assertEquals("TOP", recommend.todayData.body.todayList.get(3).recommendType);
        server(db -> assertEquals(65, db.byId("minjun@mail.test").point));
    }

    @Test
    public void aWowOnTheSecondPickLeavesOnlyItsDotSelected() {
        RecommendFragment recommend = page(openMain("minjun@mail.test"));
        phone.waitUntil(() -> phone.screen().contains("#frag_recommend_item_new"));
        // A left swipe on the pager moves it to the second pick, whose nickname is then read from
        // todayData.
        phone.swipe("frag_recommend_item_layout", true);
        phone.tap(recommend.todayData.body.todayList.get(1).nickname);
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity && phone.screen().contains("#activity_dating_detail_wow"));
        phone.tap("activity_dating_detail_wow");
        while (!(phone.current() instanceof MainActivity)) phone.back();
        phone.waitFor(1000);
        // The today list reloads in place: the pager stays on the second pick.
        Drawable.ConstantState selected = phone.app.getDrawable(R.drawable.oval_solid_80c6f5).getConstantState();
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < recommend.mIndicator.getChildCount(); i++) {
            dots.append(recommend.mIndicator.getChildAt(i).getBackground().getConstantState() == selected ? "X" : "o");
        }
        assertEquals("oXo", dots.toString());
    }

    @Test
    public void receivedLikesSwipeLeftRewindAndRightIntoAMatch() {
        like("jiwoo@mail.test", "minjun@mail.test", "ITSU");
        like("seoyeon@mail.test", "minjun@mail.test", "WOWU");
        MainActivity main = openMain("minjun@mail.test");
        assertEquals("Jiwoo", topCard());
        // The count icon shows both seeded likes.
        assertTrue(phone.screen().contains("#icon_count \"2\""));

        swipe("left");
        // The first left swipe stops at its tutorial and the card stays on top; after OK the next
        // card shows and the dislike reaches the server.
        assertTrue(phone.screen().contains("Swipe left to pass"));
        assertEquals("Jiwoo", topCard());
        phone.tap("OK");
        phone.waitFor(500);
        assertEquals("Seoyeon", topCard());
        phone.waitUntil(() -> rel("minjun@mail.test", "jiwoo@mail.test").dislike);

        // The title's back control rewinds the last pass: the card returns to the top and the
        // server's dislike is taken back.
        phone.tap("main_title_back_layout");
        phone.waitFor(500);
        assertEquals("Jiwoo", topCard());
        phone.waitUntil(() -> !rel("minjun@mail.test", "jiwoo@mail.test").dislike);

        // A right swipe on a member who has already liked this one stops at its tutorial, then
        // makes a match stored as WOWU.
        swipe("right");
        assertTrue(phone.screen().contains("Swipe right to like"));
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof MatchActivity);
        assertEquals("WOWU", rel("minjun@mail.test", "jiwoo@mail.test").like);
        assertTrue(phone.screen().contains("You and Jiwoo like each other."));
        // "Keep choosing" returns to the same MainActivity with the remaining card on top.
        phone.tap("Keep choosing");
        assertEquals(main, phone.current());
        assertEquals("Seoyeon", topCard());

        // A second pass needs no tutorial.
        swipe("left");
        phone.waitUntil(() -> rel("minjun@mail.test", "seoyeon@mail.test").dislike);
        // After the last card, topCard finds nothing to show.
        assertNull(topCard());
    }

    @Test
    public void womanLikesBackWithItsuAndChatsFromTheMatch() {
        like("minjun@mail.test", "jiwoo@mail.test", "WOWU");
        openMain("jiwoo@mail.test");
        swipe("right");
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof MatchActivity);
        // From this account the like back is stored as ITSU, where the previous test stored WOWU.
        assertEquals("ITSU", rel("jiwoo@mail.test", "minjun@mail.test").like);
        phone.tap("Start chatting");
        phone.waitUntil(() -> phone.current() instanceof ChatActivity && phone.screen().contains("You matched with Minjun!"));
    }

    @Test
    public void receivedFlowerReadsAndAPassOnAnUnreadOneAsksFirst() {
        like("seoyeon@mail.test", "minjun@mail.test", "ITEM");
        like("haeun@mail.test", "minjun@mail.test", "ITEM");
        openMain("minjun@mail.test");
        assertEquals("Seoyeon", topCard());
        swipe("left");
        phone.tap("OK");
        phone.waitFor(500);
        // Passing on an unread flower asks first and leaves the card in place; OK there opens the
        // flower's message, which marks it read on the server.
        assertTrue(phone.screen().contains("Pass on this flower?"));
        assertEquals("Seoyeon", topCard());
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof SendFlowerMessageActivity);
        assertTrue(phone.screen().contains("Shall we walk by the river?"));
        phone.waitUntil(() -> rel("seoyeon@mail.test", "minjun@mail.test").read);
        phone.back();
        // Once the flower is read, a left swipe passes without asking.
        swipe("left");
        phone.waitUntil(() -> rel("minjun@mail.test", "seoyeon@mail.test").dislike);

        assertEquals("Haeun", topCard());
        // A tap on the flower image also opens the message and marks it read.
        phone.tap("frag_like_history_flower_image");
        phone.waitUntil(() -> phone.current() instanceof SendFlowerMessageActivity);
        phone.waitUntil(() -> rel("haeun@mail.test", "minjun@mail.test").read);
    }

    @Test
    public void withoutASelfieASwipeIsPutBackAndAsksForOne() {
        like("jiwoo@mail.test", "minjun@mail.test", "ITSU");
        // With an empty selfie URL the right swipe is put back, its dialog leads to
        // PhotoInputActivity, and no like is stored.
        server(db -> db.byId("minjun@mail.test").selfPhotoUrl = "");
        openMain("minjun@mail.test");
        swipe("right");
        assertEquals("Jiwoo", topCard());
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof PhotoInputActivity);
        assertNull(rel("minjun@mail.test", "jiwoo@mail.test").like);
    }

    @Test
    public void pastPicksOpenFromTheirTilesAndTheirList() {
        // The seed's past picks: Yuna and Sujin yesterday, Nari two days ago.
        like("minjun@mail.test", "yuna@mail.test", "WOWU");
        openMain("minjun@mail.test");
        // The tiles are below the fold.
        phone.scrollTo("frag_recommend_last_recommend_1_layout");
        // A WOWU was seeded toward that past pick, so its tile shows the like image.
        assertTrue(phone.screen().contains("#frag_recommend_last_recommend_1_like_image"));
        phone.tap("frag_recommend_last_recommend_1_layout");
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity && phone.screen().contains("Sunny days and long bike rides."));
        assertEquals("PAST", phone.current().getIntent().getStringExtra("callType"));
        phone.back();
        phone.tap("frag_recommend_last_recommend_all_button");
        phone.waitUntil(() -> phone.current() instanceof LastRecommendListActivity && phone.screen().contains("Nari"));
        // The list labels the pick from two days back "D-2", and it opens with callType PAST like
        // the tile does.
        assertTrue(phone.screen().contains("#activity_last_recommend_list_item_day \"D-2\""));
        phone.tap("Nari");
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity && phone.screen().contains("Lab coat by day, board games by night."));
        assertEquals("PAST", phone.current().getIntent().getStringExtra("callType"));
    }

    /** A push from the server, as the push host hands it to the app. */
    private void push(String code) {
        FirebaseMessagingService.deliver(phone.app, "wowu", new RemoteMessage.Builder("app").addData("pushCode", code)
                .addData("data", "{\"pushCode\":\"" + code + "\",\"title\":\"WowU\",\"message\":\"News\"}").build());
        phone.settle(0);
    }

    @Test
    public void likeGivenInTheDetailWhileTheStackReloadsLeavesTheNextSwipeToTheUser() {
        like("jiwoo@mail.test", "minjun@mail.test", "ITSU");
        like("seoyeon@mail.test", "minjun@mail.test", "WOWU");
        MainActivity main = openMain("minjun@mail.test");
        phone.tap("Jiwoo");
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity && phone.screen().contains("Looking for a travel buddy."));
        phone.tap("activity_dating_detail_wow");
        phone.waitUntil(() -> phone.current() instanceof MatchActivity);
        // Meanwhile Haeun likes too: the stack reloads without Jiwoo, whose card is no longer on top.
        like("haeun@mail.test", "minjun@mail.test", "WOWU");
        // The push makes the stack reload while MatchActivity is still open; the wait checks the
        // first entry of the reloaded list.
        push("1403");
        phone.waitUntil(() -> "Seoyeon".equals(page(main).likeList.get(0).nickname));
        phone.tap("Keep choosing");
        phone.waitFor(500);
        // After "Keep choosing", the top card is the first entry of the reloaded list, so no card
        // is skipped.
        assertEquals("Seoyeon", topCard());
        swipe("left");
        phone.tap("OK");
        phone.waitUntil(() -> rel("minjun@mail.test", "seoyeon@mail.test").dislike);

        // The last card is liked in the detail and the reload comes back empty.
        assertEquals("Haeun", topCard());
        phone.tap("Haeun");
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity && phone.screen().contains("Gamer and cat person."));
        phone.tap("activity_dating_detail_wow");
        phone.waitUntil(() -> phone.current() instanceof MatchActivity);
        push("1405");
        // This reload comes back empty: after "Keep choosing" no card shows, and the more button
        // does.
        phone.waitUntil(() -> page(main).likeList.isEmpty());
        phone.tap("Keep choosing");
        phone.waitFor(500);
        assertNull(topCard());
        assertTrue(phone.screen().contains("#frag_recommend_more_button"));
    }

    @Test
    public void refusedLikeReloadsTheStackAndAnExpiredLoginStartsOver() {
        like("jiwoo@mail.test", "minjun@mail.test", "ITSU");
        like("seoyeon@mail.test", "minjun@mail.test", "WOWU");
        openMain("minjun@mail.test");
        // Minjun liked Jiwoo on another phone while her card shows: the server refuses the like again (852).
        server(db -> db.rel(db.byId("minjun@mail.test").seq, db.byId("jiwoo@mail.test").seq).like = "WOWU");
        swipe("right");
        // The like's tutorial, once a loading dialog over it has gone.
        phone.waitUntil(() -> phone.dialogs().size() == 1);
        phone.tap("OK");
        // After the refused like the stack reloads with one card and a count of 1, and the app
        // stays on MainActivity.
        phone.waitUntil(() -> "Seoyeon".equals(topCard()) && phone.screen().contains("#icon_count \"1\""));
        assertTrue(phone.current() instanceof MainActivity);

        server(db -> db.tokens.clear());
        // With the tokens gone, this push's reload leaves the shown card in place; the next push's
        // call brings up the expired-login message.
        push("1403");
        phone.waitFor(500);
        assertEquals("Seoyeon", topCard());
        push("1301");
        phone.waitUntil(() -> phone.screen().contains("Your login has expired. Please log in again."));
        // Each call refused meanwhile shows it too: the OK of the top one.
        phone.tap(phone.dialogs().get(phone.dialogs().size() - 1).findViewById(R.id.custom_dialog_bottom_right_btn));
        // The login screen must come up again from IntroActivity.
        phone.waitUntil(() -> phone.current() instanceof IntroActivity && phone.screen().contains("#activity_intro_login"));
    }
}
