/*
 * Exercises the like tab's sent and received lists and the progress tab's matches and chat rooms,
 * both opened from MainActivity's tab strip. Server state is built by posting the app's own
 * requests on behalf of the seeded members. Results are checked in the server's Db inside
 * synchronized blocks on that Db. Holding the same lock also keeps the server's replies waiting,
 * which one test uses to act while the lists are still loading. Pushes are handed to the app's
 * messaging service to raise the new-favor badge.
 */
package com.landetro.wowu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.landetro.wowu.R;
import com.landetro.wowu.start.Phone;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.activity.DatingDetailActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;
import com.landetro.wowu.ui.activity.StoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sent and received favors with their tabs (LikeHistoryFragment), matches and chat rooms (ProgressFragment). */
@RunWith(RobolectricTestRunner.class)
public class LikesAndMatchesJobsTest {
    /**
     * Login ids of the seeded members; the relation checks show MINJUN as seq 1, JIWOO as 4,
     * SEOYEON as 5 and HAEUN as 6.
     */
    private static final String MINJUN = "minjun@mail.test", JIWOO = "jiwoo@mail.test", SEOYEON = "seoyeon@mail.test", HAEUN = "haeun@mail.test";

    /**
     * A new Phone for each test method, since JUnit builds a new instance of the class for each
     * one.
     */
    @Rule
    public final Phone phone = new Phone();

    @Test
    public void sentFavorsListWithCountdownOpenForFiveCloversOrTheStoreAndDeleteBySwipe() {
        // Two Good ratings and one Wow from seq 1 fill both groups of the sent list.
        rate(MINJUN, 4, "GOOD");
        rate(MINJUN, 6, "GOOD");
        rate(MINJUN, 5, "WOWU");
        openTab(MainActivity.MAIN_MENU_LIKE);
        phone.waitUntil(() -> shows("\"Members I sent a Wow\""));
        assertTrue(phone.screen().contains("\"Members I rated Good\""));
        // Each group header carries a countdown in HH:MM:SS.
        assertTrue(((TextView) phone.find("send_favor_item_group_time_text")).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        // 3 clovers are fewer than the 5 an open costs, so the OK leads to the store, with no
        // dialog left over it.
        setPoint(3);
        phone.tap("Haeun");
        phone.waitUntil(() -> phone.screen().contains("5 clovers will be used."));
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof StoreActivity && phone.dialogs().isEmpty());
        phone.back();

        // With 120 clovers the open goes through: the detail comes up with callType SEND_GOOD, and
        // the coin text then reads 120 − 5 = 115.
        setPoint(120);
        phone.tap("Jiwoo");
        phone.waitUntil(() -> phone.screen().contains("5 clovers will be used."));
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity && phone.dialogs().isEmpty());
        assertEquals("SEND_GOOD", phone.current().getIntent().getStringExtra("callType"));
        phone.back();
        // The list reloads on return (a reload closes an open swipe menu): Jiwoo without her lock.
        phone.waitUntil(() -> shows("#main_title_coin_text \"115\"") && phone.screen().matches("(?s).*#frag_favor_list_item_image\n\\[\\d+] \\w+ #frag_favor_list_item_name \"Jiwoo\".*"));

        // Each swipe bares a delete action at the row's edge; a deleted Good is cleared on the
        // server (good becomes null), while a deleted Wow stays but is marked hidden.
        phone.swipe("Haeun");
        phone.tapEdge("Haeun");
        phone.waitUntil(() -> phone.dialogs().isEmpty() && !phone.screen().contains("\"Haeun\""));
        phone.swipe("Seoyeon");
        phone.tapEdge("Seoyeon");
        phone.waitUntil(() -> phone.dialogs().isEmpty() && !phone.screen().contains("\"Seoyeon\""));
        synchronized (phone.server.db) {
            assertNull(phone.server.db.rel(1, 6).good);
            assertTrue(phone.server.db.rel(1, 5).hidden);
        }
    }

    @Test
    public void receivedFavorsOpenForFiveCloversDeleteBySwipeAndA401SignsOut() {
        rate(HAEUN, 1, "GOOD");
        rate(JIWOO, 1, "GOOD");
        openTab(MainActivity.MAIN_MENU_LIKE);
        phone.waitUntil(() -> shows("#frag_like_history_menu_2"));
        phone.tap("Received");
        phone.waitUntil(() -> shows("\"Members who rated me Good\"") && phone.screen().contains("\"Haeun\""));
        phone.tap("Haeun");
        phone.waitUntil(() -> phone.screen().contains("5 clovers will be used."));
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof DatingDetailActivity && phone.dialogs().isEmpty());
        // An open from the received list reaches the detail with callType RECEIVE_GOOD.
        assertEquals("RECEIVE_GOOD", phone.current().getIntent().getStringExtra("callType"));
        phone.back();
        // The list reloads on return (a reload closes an open swipe menu): Haeun without her lock.
        phone.waitUntil(() -> phone.dialogs().isEmpty() && phone.screen().matches("(?s).*#frag_favor_list_item_image\n\\[\\d+] \\w+ #frag_favor_list_item_name \"Haeun\".*"));

        phone.swipe("Jiwoo");
        phone.tapEdge("Jiwoo");
        phone.waitUntil(() -> phone.dialogs().isEmpty() && !phone.screen().contains("\"Jiwoo\""));
        synchronized (phone.server.db) {
            assertTrue(phone.server.db.rel(4, 1).hidden);
            // The tokens are cleared under the lock, so the next delete is the first call refused;
            // it must bring up the log-in-again dialog, and its OK must lead to IntroActivity.
            phone.server.db.tokens.clear();
        }
        phone.swipe("Haeun");
        phone.tapEdge("Haeun");
        phone.waitUntil(() -> phone.screen().contains("Please log in again."));
        phone.tap("OK");
        phone.waitUntil(() -> phone.current() instanceof IntroActivity);
    }

    @Test
    public void tabsShowTheirBadgesAndSwitchEvenBeforeTheListsLoad() {
        rate(HAEUN, 1, "GOOD");
        openTab(MainActivity.MAIN_MENU_LIKE);
        // The Received tab's new badge shows as soon as a Good has come in, and opening that tab
        // removes it.
        phone.waitUntil(() -> shows("#frag_like_history_menu_2_new"));
        phone.tap("Received");
        phone.waitUntil(() -> shows("\"Haeun\""));
        assertFalse(phone.screen().contains("#frag_like_history_menu_2_new"));

        phone.tap("Sent");
        // A fresh Good plus a push with this code must bring the badge back while the Sent tab is
        // showing.
        rate(JIWOO, 1, "GOOD");
        push("2302");
        phone.waitUntil(() -> shows("#frag_like_history_menu_2_new"));

        // Going to the progress tab and back makes the like tab load its lists again.
        phone.tap(tab(MainActivity.MAIN_MENU_PROGRESS));
        synchronized (phone.server.db) {
            // The lists' replies wait while the loading dialog is backed out of and the tabs are tapped.
            phone.tap(tab(MainActivity.MAIN_MENU_LIKE));
            // The back press dismisses the loading dialog, and the taps switch tabs before any
            // list has arrived; once the lock is released, either the sent list or the empty text
            // must show.
            phone.back();
            phone.tap("Received");
            phone.tap("Sent");
        }
        phone.waitUntil(() -> shows("\"Members I sent a Wow\"") || shows("Nobody here yet."));
    }

    @Test
    public void matchesAndChatRoomsListWithUnreadCountsOpenCancelAndLeave() {
        rate(JIWOO, 1, "WOWU");
        rate(MINJUN, 4, "WOWU");
        // A message from JIWOO to room 2 gives that chat row an unread count of 1.
        phone.post(JIWOO, "/v1/chat/send/", "{\"roomId\":2,\"messageType\":\"10\",\"message\":\"Hi Minjun!\"}");
        rate(SEOYEON, 1, "WOWU");
        rate(MINJUN, 5, "WOWU");
        openTab(MainActivity.MAIN_MENU_PROGRESS);
        phone.waitUntil(() -> shows("\"Jiwoo\""));
        // With (?s) the pattern spans lines, and it requires the unread count to sit directly
        // before JIWOO's name line in the dump.
        assertTrue(phone.screen().matches("(?s).*#frag_progress_child_unread_count \"1\"\n\\[\\d+] \\w+ #frag_progress_child_name \"Jiwoo\".*"));
        assertTrue(phone.screen().contains("#frag_progress_header_new_image"));

        phone.tap("Jiwoo");
        phone.waitUntil(() -> phone.current() instanceof ChatActivity);
        phone.waitUntil(() -> shows("\"Hi Minjun!\""));
        phone.back();
        phone.waitUntil(() -> phone.current() instanceof MainActivity && phone.dialogs().isEmpty());

        phone.tap("Matches");
        phone.waitUntil(() -> shows("\"Seoyeon\""));
        // Opening the Matches tab clears the new-match marker on screen and removes "newMatched"
        // from MINJUN's news on the server.
        phone.waitUntil(() -> phone.dialogs().isEmpty() && !phone.screen().contains("#frag_progress_header_new_image"));
        synchronized (phone.server.db) {
            assertFalse(phone.server.db.byId(MINJUN).news.contains("newMatched"));
        }
        // A match is cancelled through the plain OK dialog, while the chat room below is left
        // through the custom dialog's right button; afterwards both rooms list seq 1 in left.
        phone.swipe("Seoyeon");
        phone.tapEdge("Seoyeon");
        phone.tap("OK");
        phone.waitUntil(() -> phone.dialogs().isEmpty() && !phone.screen().contains("\"Seoyeon\""));

        phone.swipe("Jiwoo");
        phone.tapEdge("Jiwoo");
        phone.tap("custom_dialog_bottom_right_btn");
        phone.waitUntil(() -> phone.dialogs().isEmpty() && !phone.screen().contains("\"Jiwoo\""));
        synchronized (phone.server.db) {
            assertTrue(phone.server.db.room(1, 5).left.contains(1));
            assertTrue(phone.server.db.room(1, 4).left.contains(1));
        }
    }

    /** A member rates or likes another through the server, as the app does. */
    private void rate(String id, int seq, String status) {
        // Posts a match update as that member with location RECOMMEND; the test passes GOOD or
        // WOWU as the status.
        phone.post(id, "/v3/match/update/", "{\"userSeq\":" + seq + ",\"dateStatus\":\"" + status + "\",\"location\":\"RECOMMEND\"}");
    }

    private void setPoint(int point) {
        synchronized (phone.server.db) {
            // Written under the Db lock, like every other change made while the app is running.
            phone.server.db.byId(MINJUN).point = point;
        }
    }

    /** A push of a code as the server sends it, delivered as the push host does. */
    private void push(String code) {
        // The code goes in both as its own data key and inside the JSON "data" string, and deliver
        // hands the message to the app's service.
        FirebaseMessagingService.deliver(phone.app, "server", new RemoteMessage.Builder("app")
                .addData("pushCode", code).addData("data", "{\"pushCode\":\"" + code + "\",\"title\":\"WowU\",\"message\":\"News\"}").build());
    }

    private void openTab(int index) {
        phone.toMain(MINJUN);
        // No tap is made for the recommend tab; any other tab is picked from the tab strip.
        if (index != MainActivity.MAIN_MENU_RECOMMEND) phone.tap(tab(index));
    }

    private View tab(int index) {
        // The TabLayout's first child is the strip holding the tab views, so its child at index is
        // the tab at that position.
        TabLayout tabs = phone.current().findViewById(R.id.main_tab);
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    /** The screen shows the text, with no dialog (e.g. a loading one) over it. */
    private boolean shows(String text) {
        return phone.dialogs().isEmpty() && phone.screen().contains(text);
    }
}
