/*
 * Robolectric tests of the member detail screen, the flower message screen, look-alike profiles
 * and the full-screen photo viewers. Each test seeds relations through db.rel(from, to), which the
 * checks show holding one member's state toward another (like type and date, visit, dislike,
 * block, message), and sets balances through db.member(seq). It then opens a member with open() as
 * the lists do and reads the same objects back after each tap. landOnMain logs in the member whose
 * state the checks read as seq 1 and waits for the main screen, so detail screens open above it
 * and backing out lands there.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.landetro.wowu.R;
import com.landetro.wowu.start.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Db;
import uk.co.senab.photoview.PhotoView;

/** A member's detail, a flower with a message, look-alike profiles and full-screen photos. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailJobsTest {

    @Rule
    public final Phone phone = new Phone();

    /**
     * Returns the database so tests can set member state after login and before opening a detail
     * screen.
     */
    private Db landOnMain() {
        phone.logIn("minjun@mail.test");
        phone.launch();
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        return phone.server.db;
    }

    /** Opens a member as the lists do. */
    private void open(int userSeq, String callType) {
        phone.start(new Intent(phone.app, DatingDetailActivity.class).putExtra("callType", callType).putExtra("userSeq", userSeq).putExtra("photoUrl", ""));
        // The trailing quote in the match means the name view has to hold text, which only happens
        // once the member's detail has loaded.
        phone.waitUntil(() -> phone.screen().contains("#activity_dating_detail_name \""));
    }

    @Test
    public void openingAMemberRecordsTheVisitAWowMeetingHerLikeMakesAMatchToChatInAndAPassIsSent() {
        Db db = phone.server.db;
        // A fresh ITSU like from member 5 toward member 1 makes the LIKE view show "She likes
        // you!", a dislike button and a free wow.
        db.rel(5, 1).like = "ITSU";
        db.rel(5, 1).likeDate = Db.now();
        landOnMain();
        open(5, "LIKE");
        String screen = phone.screen();
        assertTrue(screen.contains("\"Seoyeon\"") && screen.contains("\"She likes you!\"") && screen.contains("#activity_dating_detail_dislike"));
        assertTrue(screen.contains("#activity_dating_detail_wow_text \"Free\""));
        // Opening the screen must have stored the visit on the server before this check.
        assertNotNull(db.rel(1, 5).visitDate);
        // The grid is scrolled into view so its items show up in the screen dump.
        phone.scrollTo("activity_dating_detail_interest_gridview");
        assertTrue(phone.screen().contains("\"168cm\"") && phone.screen().contains("\"Books\""));

        phone.tap("activity_dating_detail_wow");
        phone.waitUntil(() -> phone.current() instanceof MatchActivity);
        // Answering her like turns member 1's like into WOWU and opens a chat room for the pair.
        assertEquals("WOWU", db.rel(1, 5).like);
        assertNotNull(db.room(1, 5));

        phone.back();
        // Opened as PROGRESS, the screen offers a chat button that leads to ChatActivity.
        open(5, "PROGRESS");
        phone.tap("activity_dating_detail_chatting");
        phone.waitUntil(() -> phone.current() instanceof ChatActivity);

        db.rel(6, 1).like = "ITSU";
        db.rel(6, 1).likeDate = Db.now();
        open(6, "LIKE");
        phone.tap("activity_dating_detail_dislike");
        // Passing sets member 1's dislike flag toward member 6 on the server, and the test waits
        // for it.
        phone.waitUntil(() -> db.rel(1, 6).dislike);
    }

    @Test
    public void reportOpensTheReportScreenAndBlockingHidesTheMember() {
        Db db = landOnMain();
        open(6, "TODAY");
        phone.scrollTo("activity_dating_detail_report_layout");
        phone.tap("activity_dating_detail_report_layout");
        // The report area opens a choice between Report and Block, and the report screen shows the
        // member's name.
        phone.tap("Report");
        phone.waitUntil(() -> phone.current() instanceof ReportActivity);
        assertTrue(phone.screen().contains("\"Haeun\""));

        phone.back();
        phone.tap("activity_dating_detail_report_layout");
        phone.tap("Block");
        phone.waitUntil(() -> phone.screen().contains("#include_custom_dialog_blocking_button"));
        // Blocking needs a confirmation in a dialog before it returns to the main screen and
        // stores the block.
        phone.tap("include_custom_dialog_blocking_button");
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        assertTrue(db.rel(1, 6).blocked);

        phone.start(new Intent(phone.app, DatingDetailActivity.class).putExtra("callType", "TODAY").putExtra("userSeq", 6));
        // Opening a blocked member brings up a toast instead of the profile.
        phone.waitUntil(() -> "This member can't be seen.".equals(phone.lastToast()));
    }

    @Test
    public void aFlowerTakesTheFreeOneFirstThenCloversOpensTheStoreWhenShortAndItsReceiverReadsIt() {
        Db db = landOnMain();
        open(4, "TODAY");
        phone.tap("activity_dating_detail_flower");
        phone.waitUntil(() -> phone.current() instanceof SendFlowerMessageActivity);
        phone.type("activity_send_flower_message_edittext", "Coffee by the river on Sunday?");
        phone.tap("activity_send_flower_message_send_button_left_layout");
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        assertEquals("Coffee by the river on Sunday?", db.rel(1, 4).message);
        // The first flower uses the free item, so freeItem drops to 0, and the balance read next
        // is the one after that send.
        assertEquals(0, db.member(1).freeItem);
        int point = db.member(1).point;

        open(5, "TODAY");
        phone.tap("activity_dating_detail_flower");
        // With the free item gone, the screen shows a price of 29, and sending takes exactly that
        // from the balance.
        phone.waitUntil(() -> phone.screen().contains("\"\uD83C\uDF40 29\""));
        phone.type("activity_send_flower_message_edittext", "Hello!");
        phone.tap("activity_send_flower_message_send_button_left_layout");
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        assertEquals(point - 29, db.member(1).point);

        // A balance of 10 is below the price of 29, so sending opens the store, and no item is
        // recorded toward member 6.
        db.member(1).point = 10;
        open(6, "TODAY");
        phone.tap("activity_dating_detail_flower");
        phone.waitUntil(() -> phone.screen().contains("\"\uD83C\uDF40 29\""));
        phone.type("activity_send_flower_message_edittext", "Hi");
        phone.tap("activity_send_flower_message_send_button_left_layout");
        // The store opens, and its sale offer over it.
        phone.waitUntil(() -> phone.current() instanceof PremiumDiscountActivity);
        assertFalse(db.rel(1, 6).item);

        phone.logIn("jiwoo@mail.test");
        open(1, "LIKE");
        // Logged in as the receiver, member 1's detail shows the flower, and tapping its image
        // shows the message and marks it read on the server.
        assertTrue(phone.screen().contains("\"Sent you a flower with a message.\""));
        phone.tap("activity_dating_detail_status_flower_image");
        phone.waitUntil(() -> phone.screen().contains("\"Coffee by the river on Sunday?\""));
        phone.waitUntil(() -> db.rel(1, 4).read);
    }

    @Test
    public void aLookAlikeProfileOpensForSevenCloversOnTheSecondTapAndTheStoreWhenShort() {
        Db db = landOnMain();
        int point = db.member(1).point;
        open(6, "TODAY");
        phone.scrollTo("activity_dating_detail_your_style_recyclerview");
        assertTrue(phone.screen().contains("\"Members who look like Haeun\""));
        // The first tap only reveals the clover price layer, and the second pays 7 clovers and
        // opens that profile, recorded as "URST:4" in the paid list.
        phone.tap("your_style_list_item_layout");
        assertTrue(phone.screen().contains("#your_style_list_item_clover_layout"));
        phone.tap("your_style_list_item_layout");
        phone.waitUntil(() -> phone.screen().contains("#activity_dating_detail_name \"Jiwoo\""));
        assertEquals(point - 7, db.member(1).point);
        assertTrue(db.member(1).paid.contains("URST:4"));

        // 6 clovers is one short of the 7-clover price, so the two taps end in the store or its
        // sale offer, and the balance stays at 6.
        db.member(1).point = 6;
        phone.waitFor(500);
        phone.scrollTo("activity_dating_detail_your_style_recyclerview");
        phone.tap("your_style_list_item_layout");
        phone.tap("your_style_list_item_layout");
        phone.waitUntil(() -> phone.current() instanceof StoreActivity || phone.current() instanceof PremiumDiscountActivity);
        assertEquals(6, db.member(1).point);
    }

    @Test
    public void photosOpenFullScreenWhereTheyPageAndZoom() {
        Db db = phone.server.db;
        // Member 5 gets one photo each from members 4 and 6 appended, so her gallery holds three
        // photos.
        JsonArray photos = db.member(5).info.getAsJsonArray("photos");
        photos.add(Db.list(db.member(4).info, "photos").get(0));
        photos.add(Db.list(db.member(6).info, "photos").get(0));
        landOnMain();
        open(5, "TODAY");
        phone.scrollTo("activity_dating_detail_image");
        phone.tap("activity_dating_detail_image");
        // The tapped image is the second of three, so the viewer opens on 2/3.
        phone.waitUntil(() -> phone.screen().contains("#view_pager_page_num \"2/3\""));
        phone.swipe("view_pager_page_num");
        // Lets the swipe's paging animation finish before the counter is read.
        phone.frames(1000);
        assertTrue(phone.screen().contains("#view_pager_page_num \"3/3\""));
        ViewPager pager = phone.current().findViewById(R.id.horizontal_pager);
        // Page 3/3 is index 2, since the pager counts from zero.
        assertEquals(2, pager.getCurrentItem());
        phone.tap("view_pager_page_num");
        // Two taps 100 ms apart count as a double tap, which zooms the photo in.
        phone.waitFor(100);
        phone.tap("view_pager_page_num");
        phone.waitFor(1000);
        float scale = 1;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge lines up with the pager's scroll
            // position, and the scale stays 1 if none does.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) scale = ((PhotoView) pager.getChildAt(i)).getScale();
        }
        assertTrue(scale > 1);

        phone.back();
        phone.tap("activity_dating_detail_flower");
        phone.waitUntil(() -> phone.current() instanceof SendFlowerMessageActivity);
        phone.waitFor(500);
        phone.tap("activity_send_flower_message_female_photo");
        phone.waitUntil(() -> phone.current() instanceof UrlImageViewerActivity);
        phone.waitFor(1000);
        ImageView image = phone.current().findViewById(R.id.url_img_view);
        // The single-photo viewer has to draw the image at the screen's full width.
        assertEquals(phone.app.getResources().getDisplayMetrics().widthPixels, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aStaleWowReloadsTheProfileAndARevokedLoginAsksToLogInAgain() {
        Db db = landOnMain();
        open(4, "SEARCH");
        // The dislike is set on the server after the screen has loaded, so the wow sent from it is
        // stale.
        db.rel(1, 4).dislike = true;
        phone.tap("activity_dating_detail_wow");
        phone.waitUntil(() -> !phone.screen().contains("#activity_dating_detail_wow"));
        // The stale wow is refused, no like is stored, and the reloaded profile no longer offers a
        // wow.
        assertNull(db.rel(1, 4).like);
        assertTrue(phone.current() instanceof DatingDetailActivity);

        // Clearing the server's tokens revokes the login, so the next request is rejected and the
        // app asks to log in again and returns to the intro.
        db.tokens.clear();
        phone.start(new Intent(phone.app, DatingDetailActivity.class).putExtra("callType", "TODAY").putExtra("userSeq", 5));
        phone.waitUntil(() -> phone.screen().contains("Please log in again"));
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof IntroActivity);
    }
}
