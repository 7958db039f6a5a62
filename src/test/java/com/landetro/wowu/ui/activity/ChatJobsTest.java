/*
 * Exercises chat between two seed members. Jiwoo and Seoyeon act only through phone.post calls to
 * server endpoints, while Minjun uses the app. match sets up mutual likes and room payments, and
 * say posts Jiwoo's messages into room 2. push builds the chat push for Jiwoo's last stored
 * message and hands it to FirebaseMessagingService.deliver, and read fetches room 2 as a member
 * sees it. Direct reads and writes of phone.server.db hold its monitor, and one test holds it on
 * purpose to keep the room's first load waiting.
 */
package com.landetro.wowu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landetro.wowu.R;
import com.landetro.wowu.start.Phone;
import com.landetro.wowu.util.Utility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.Db;

/** Chatting with a match (ChatFragment), leaving, reporting and rating (ChatActivity), notices (NotiFragment). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The JSON bodies refer to these members by seq: Minjun is 1, Jiwoo 4 and Seoyeon 5. room(1,
     * 4) is Minjun and Jiwoo's room, sent as roomId 2.
     */
    private static final String MINJUN = "minjun@mail.test", JIWOO = "jiwoo@mail.test", SEOYEON = "seoyeon@mail.test";

    @Rule
    public final Phone phone = new Phone();

    @Test
    public void matchedMembersExchangeTextAndAPhotoAndEachSeesTheOther() {
        match(true);
        say("Hi Minjun!");
        openRoom();
        // A room Minjun has paid for shows no "View" unlock button.
        assertFalse(phone.screen().contains("\"View\""));

        phone.type("etxt_message", "Hello Jiwoo");
        phone.tap("btn_send_layout");
        // Two messages on the server, Jiwoo's greeting and Minjun's reply, show the send went
        // through.
        phone.waitUntil(() -> read(JIWOO).size() == 2);
        phone.waitFor(500);
        say("How are you?");
        push();
        // Jiwoo's message arrives only through the push, so seeing it checks that the push reaches
        // the open room.
        phone.waitUntil(() -> shows("\"How are you?\""));

        phone.tap("upload_image_layout");
        phone.picture(Color.parseColor("#2e8b57"));
        phone.tap("gallery_item");
        phone.waitUntil(() -> phone.screen().contains("CropImageActivity"));
        phone.tap("2");
        phone.waitUntil(() -> phone.current() instanceof ChatActivity && shows("#img_group_chat_message"));
        // The uploading row (its progress showing) gives way to the message the server stored.
        phone.waitUntil(() -> phone.dialogs().isEmpty() && !phone.current().findViewById(R.id.progressBar2).isShown());

        List<JsonObject> seen = read(JIWOO);
        assertEquals("Hello Jiwoo", seen.get(1).get("message").getAsString());
        assertEquals("20", seen.get(3).get("messageType").getAsString());
        assertEquals("20", seen.get(3).get("messageSender").getAsString());
        phone.tap("img_group_chat_message");
        phone.waitUntil(() -> phone.current() instanceof ViewPagerActivity);
        // The image viewer gets the stored message text as its first image URL.
        assertEquals(seen.get(3).get("message").getAsString(), phone.current().getIntent().getStringArrayListExtra("imgUrl").get(0));
    }

    @Test
    public void lockedRoomOpensForCloversOrThroughPremiumAndShortCloversOrA401StopIt() {
        // match(false) leaves the room locked for Minjun, since only Jiwoo has paid.
        match(false);
        say("Hi Minjun!");
        openRoom();
        phone.tap("View");
        phone.tap("include_custom_dialog_chat_premium");
        phone.waitUntil(() -> phone.current() instanceof PremiumInfoActivity);
        phone.back();

        // 22 clovers are too few to open the room, so the clover choice leads to the store.
        setPoint(22);
        phone.tap("View");
        phone.tap("include_custom_dialog_chat_clover");
        phone.waitUntil(() -> phone.current() instanceof StoreActivity && phone.dialogs().isEmpty());
        phone.back();

        // With 30 clovers the room opens and the balance ends at 7, so the room cost 30 - 7 = 23.
        setPoint(30);
        phone.tap("View");
        phone.tap("include_custom_dialog_chat_clover");
        phone.waitUntil(() -> phone.dialogs().isEmpty() && !phone.screen().contains("\"View\""));
        synchronized (phone.server.db) {
            assertTrue(phone.server.db.room(1, 4).paid.contains(1));
            assertEquals(7, phone.server.db.byId(MINJUN).point);
        }
        phone.back();
        phone.waitUntil(() -> phone.current() instanceof MainActivity && phone.dialogs().isEmpty());

        // A second mutual match, with Seoyeon in room 3, gives a locked room in which to test the
        // expired login.
        phone.post(SEOYEON, "/v3/match/update/", "{\"userSeq\":1,\"dateStatus\":\"WOWU\",\"location\":\"RECOMMEND\"}");
        phone.post(MINJUN, "/v3/match/update/", "{\"userSeq\":5,\"dateStatus\":\"WOWU\",\"location\":\"RECOMMEND\"}");
        phone.post(SEOYEON, "/v1/chat/send/", "{\"roomId\":3,\"messageType\":\"10\",\"message\":\"Hello\"}");
        openRoom("Seoyeon");
        synchronized (phone.server.db) {
            // Emptying the tokens makes the unlock request fail, and the app asks for a new login.
            phone.server.db.tokens.clear();
        }
        phone.tap("View");
        phone.tap("include_custom_dialog_chat_clover");
        phone.waitUntil(() -> phone.screen().contains("Please log in again."));
    }

    @Test
    public void aCancelledCameraShotOpensNoCrop() {
        match(true);
        say("Hi Minjun!");
        openRoom();
        phone.tap("upload_image_layout");
        phone.tap("picture_item");
        phone.waitFor(500);
        // Half a second on, the chat screen is still in front, so no crop screen opened.
        assertTrue(phone.current() instanceof ChatActivity);
    }

    @Test
    public void olderMessagesLoadOnScrollingUp() {
        match(true);
        // Thirty messages, but the first load holds 20 with the newest shown. Scrolling far up
        // loads the other 10, and a second scroll brings "Message 1" into view.
        for (int i = 1; i <= 30; i++) say("Message " + i);
        openRoom();
        RecyclerView list = phone.current().findViewById(R.id.recycler_group_chat);
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(phone.screen().contains("\"Message 30\""));
        list.scrollBy(0, -100000);
        phone.waitUntil(() -> list.getAdapter().getItemCount() == 30);
        list.scrollBy(0, -100000);
        phone.waitUntil(() -> shows("\"Message 1\""));
    }

    @Test
    public void aPushDuringTheFirstLoadStoresNoMessageTwice() {
        match(true);
        say("First");
        openRoom();
        phone.back();
        phone.waitUntil(() -> phone.current() instanceof MainActivity && phone.dialogs().isEmpty());
        say("Second");
        say("Third");
        // Holding the db's monitor keeps the room's first load from being served. The push and the
        // settle therefore run before it, and both paths bring "Second" and "Third".
        synchronized (phone.server.db) {
            // The room's first load waits while the partner's push comes in.
            phone.tap("Jiwoo");
            phone.waitUntil(() -> phone.current() instanceof ChatActivity);
            push();
            phone.settle(0);
        }
        phone.waitUntil(() -> shows("\"Third\""));
        phone.waitFor(500);
        // Each message once; whichever reply comes first, a "Read up to here" row may follow "First".
        assertEquals(3, phone.screen().split("#text_group_chat_message").length - 1);
    }

    @Test
    public void aPartnerWhoLeftHidesTheInput() {
        match(true);
        say("Hi Minjun!");
        openRoom();
        // Jiwoo leaves room 2 through the server. Minjun's next send then shows the leave notice
        // and removes the input.
        phone.post(JIWOO, "/v1/chat/delete/", "{\"roomId\":2}");
        phone.type("etxt_message", "Still there?");
        phone.tap("btn_send_layout");
        phone.waitUntil(() -> shows("\"Jiwoo left the chat.\""));
        assertFalse(phone.screen().contains("#etxt_message"));
        phone.back();
        // After reopening, the notice and the missing input still hold, so they come from the
        // room's state and not only from the last send.
        openRoom();
        assertTrue(phone.screen().contains("\"Jiwoo left the chat.\""));
        assertFalse(phone.screen().contains("#etxt_message"));
    }

    @Test
    public void leavingAsksOnceForAStarScoreReportOpensTheReportScreenAndLeaveDeletesTheRoom() throws Exception {
        match(true);
        say("Hi Minjun!");
        openRoom();
        phone.type("etxt_message", "Hello Jiwoo");
        phone.tap("btn_send_layout");
        phone.waitUntil(() -> shows("\"Hello Jiwoo\""));
        phone.back();
        // The first leave after chatting asks for a star score. Star 4 is stored as the string "4"
        // on the row of members 1 and 4.
        phone.waitUntil(() -> phone.screen().contains("How was your chat?"));
        phone.tap("chat_star_evaluation_star_4_layout");
        phone.tap("Rate");
        phone.waitUntil(() -> phone.current() instanceof MainActivity && phone.dialogs().isEmpty());
        synchronized (phone.server.db) {
            assertEquals("4", phone.server.db.rel(1, 4).chatScore);
        }
        // A second open and back goes straight to main, so the score is asked only once.
        openRoom();
        phone.back();
        phone.waitUntil(() -> phone.current() instanceof MainActivity && phone.dialogs().isEmpty());

        openRoom();
        phone.tap("Menu");
        phone.menu("Report or block");
        phone.waitUntil(() -> phone.current() instanceof ReportActivity);
        // The report screen gets Jiwoo's seq, 4, as the content id.
        assertEquals(4, phone.current().getIntent().getIntExtra("contentId", -1));
        phone.back();
        // The room's local cache is named from the MD5 of its id "2". It must exist before
        // leaving, and leaving must delete it along with marking Minjun as gone on the server.
        File cache = new File(phone.app.getCacheDir(), "WowU/" + Utility.generateMD5("2") + ".data");
        assertTrue(cache.exists());
        phone.tap("Menu");
        phone.menu("Leave");
        phone.tap("custom_dialog_bottom_right_btn");
        phone.waitUntil(() -> phone.current() instanceof MainActivity && phone.dialogs().isEmpty());
        assertFalse(cache.exists());
        synchronized (phone.server.db) {
            assertTrue(phone.server.db.room(1, 4).left.contains(1));
        }
    }

    @Test
    public void noticesOpenFromTheNoticeBarListAndClear() {
        // Minjun's notices open from the main screen's bar as a chat-like list. Deleting them sets
        // the server's noticeCleared to 1 and drops the "Notice" row from the chats tab.
        phone.toMain(MINJUN);
        phone.tap("main_notice_bar_layout");
        phone.waitUntil(() -> phone.current() instanceof ChatActivity);
        phone.waitUntil(() -> shows("Welcome! Fill in your profile"));
        phone.tap("Menu");
        phone.menu("Delete");
        phone.waitUntil(() -> phone.dialogs().isEmpty() && !phone.screen().contains("Welcome! Fill in your profile"));
        synchronized (phone.server.db) {
            assertEquals(1, phone.server.db.byId(MINJUN).noticeCleared);
        }
        phone.back();
        phone.waitUntil(() -> phone.current() instanceof MainActivity && shows("\"Chats\""));
        assertFalse(phone.screen().contains("\"Notice\""));
    }

    /** Jiwoo and Minjun like each other (room 2); Jiwoo opens the chat for clovers, and so does Minjun when paid. */
    private void match(boolean paid) {
        phone.post(JIWOO, "/v3/match/update/", "{\"userSeq\":1,\"dateStatus\":\"WOWU\",\"location\":\"RECOMMEND\"}");
        phone.post(MINJUN, "/v3/match/update/", "{\"userSeq\":4,\"dateStatus\":\"WOWU\",\"location\":\"RECOMMEND\"}");
        // Jiwoo always pays; Minjun pays only when paid is true, which decides whether his room
        // shows "View".
        phone.post(JIWOO, "/v1/chat/pay/", "{\"roomId\":2}");
        if (paid) phone.post(MINJUN, "/v1/chat/pay/", "{\"roomId\":2}");
    }

    /** Jiwoo writes in room 2. */
    private void say(String text) {
        String reply = phone.post(JIWOO, "/v1/chat/send/", "{\"roomId\":2,\"messageType\":\"10\",\"message\":\"" + text + "\"}");
        // The reply is the failure message, so a rejected send shows the server's answer.
        assertTrue(reply, reply.contains("\"status\":200"));
    }

    /** The chat push the server sends Minjun for Jiwoo's last message, delivered as the push host does. */
    private void push() {
        JsonObject last;
        // Takes the last stored message under the db's lock, so the push carries its real id, text
        // and send date.
        synchronized (phone.server.db) {
            List<JsonObject> messages = phone.server.db.room(1, 4).messages;
            last = messages.get(messages.size() - 1);
        }
        JsonObject sender = Db.o("nickname", "Jiwoo", "userSeq", 4, "photoUrl", "");
        // Push code 1202 appears both as a top-level field and inside the data JSON, which also
        // names room 2 and the sender.
        JsonObject data = Db.o("pushCode", "1202", "messageType", "10", "roomId", "2", "messageId", Db.str(last, "messageId"),
                "title", "Jiwoo", "message", Db.str(last, "message"), "sendDate", Db.str(last, "sendDate"), "sender", sender);
        FirebaseMessagingService.deliver(phone.app, "server", new RemoteMessage.Builder("app").addData("pushCode", "1202").addData("data", data.toString()).build());
    }

    /** Room 2 as a member reads it through the server. */
    private List<JsonObject> read(String id) {
        // Returns body.chatList in the order the server sends it, one JsonObject per message.
        JsonObject reply = new JsonParser().parse(phone.post(id, "/v1/chat/detail/", "{\"roomId\":2}")).getAsJsonObject();
        List<JsonObject> list = new ArrayList<>();
        reply.getAsJsonObject("body").getAsJsonArray("chatList").forEach(message -> list.add(message.getAsJsonObject()));
        return list;
    }

    private void setPoint(int point) {
        synchronized (phone.server.db) {
            phone.server.db.byId(MINJUN).point = point;
        }
    }

    private void openRoom() {
        openRoom("Jiwoo");
    }

    private void openRoom(String name) {
        // Goes to main as Minjun only when main is not in front, so a test already there keeps its
        // state.
        if (!(phone.current() instanceof MainActivity)) phone.toMain(MINJUN);
        // From another tab, so that the list loads afresh.
        TabLayout tabs = phone.current().findViewById(R.id.main_tab);
        phone.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(MainActivity.MAIN_MENU_LIKE));
        phone.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(MainActivity.MAIN_MENU_PROGRESS));
        // Waits for the member's row before tapping it, then for the chat screen to show at least
        // one message with no dialog.
        phone.waitUntil(() -> shows("\"" + name + "\""));
        phone.tap(name);
        phone.waitUntil(() -> phone.current() instanceof ChatActivity && shows("#text_group_chat_message"));
    }

    /** The screen shows the text, with no dialog (e.g. a loading one) over it. */
    private boolean shows(String text) {
        return phone.dialogs().isEmpty() && phone.screen().contains(text);
    }
}
