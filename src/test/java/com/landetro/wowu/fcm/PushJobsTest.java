/*
 * Checks how the app handles push messages under Robolectric, with the Phone rule running a
 * replacement server on fresh data for each test. Each test sends a JSON push through phone.push
 * and then waits for the notification it expects. It checks either the chat's custom layout or the
 * standard title and text, and counts the matching receive broadcasts. Taps on a notification are
 * followed through the activities they start. The chat test also builds its room straight in the
 * server's db and reads the room's scroll_position from the app's local database after the chat is
 * left.
 */
package com.landetro.wowu.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.landetro.wowu.R;
import com.landetro.wowu.WowUApplication;
import com.landetro.wowu.database.DatabaseManager;
import com.landetro.wowu.start.Phone;
import com.landetro.wowu.ui.activity.ChatActivity;
import com.landetro.wowu.ui.activity.IntroActivity;
import com.landetro.wowu.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Db;

/** Push messages: notifications, the broadcast, a tap through the intro, the token. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Rule
    public final Phone phone = new Phone();

    private NotificationManager notifications() {
        return (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The app posts notifications asynchronously, so this lets app time pass until the id shows up
     * and fails after 10 s of real time with a dump of the screen. Chat pushes are posted under
     * their roomId, and the other pushes under their pushCode.
     */
    private Notification posted(int id) {
        phone.waitUntil(() -> shadowOf(notifications()).getNotification(id) != null);
        return shadowOf(notifications()).getNotification(id);
    }

    /**
     * Robolectric keeps every broadcast sent during the test, so the count grows with each push of
     * the same type.
     */
    private List<Intent> broadcasts(String type) {
        List<Intent> sent = new java.util.ArrayList<>();
        for (Intent intent : shadowOf(phone.app).getBroadcastIntents()) {
            // Calling equals on type means an intent with no "type" extra simply doesn't match.
            if (WowUApplication.ACTION_PUSH_MESSAGE_RECEIVE.equals(intent.getAction()) && type.equals(intent.getStringExtra("type"))) sent.add(intent);
        }
        return sent;
    }

    @Test
    public void chatPushShowsTheSenderUnlessTheChatIsOpenAndItsTapOpensTheChatThroughIntroAndMain() throws Exception {
        Db db = phone.server.db;
        Db.Member jiwoo = db.byId("jiwoo@mail.test"), minjun = db.byId("minjun@mail.test");
        // The room is written straight into the server's db, so the chat opened from the
        // notification can load it; nextRoom++ gives it an unused id.
        Db.Room room = new Db.Room();
        room.id = db.nextRoom++;
        room.a = jiwoo.seq;
        room.b = minjun.seq;
        room.matchDate = Db.now();
        db.rooms.put(room.id, room);
        // The server's room holds the same message as the push, which is why the opened chat can
        // show "Hello Jiwoo".
        room.messages.add(Db.o("messageId", db.nextMessage++, "sender", minjun.seq, "messageType", "10", "message", "Hello Jiwoo", "sendDate", Db.now()));
        String photo = minjun.info.getAsJsonArray("photos").get(0).getAsString();
        String chat = "{\"pushCode\":\"1202\",\"messageType\":\"10\",\"roomId\":\"" + room.id + "\",\"messageId\":\"1\",\"title\":\"WowU\","
                + "\"message\":\"Hello Jiwoo\",\"sendDate\":\"" + Db.now() + "\",\"sender\":{\"nickname\":\"Minjun\",\"userSeq\":" + minjun.seq + ",\"photoUrl\":\"" + photo + "\"}}";

        // Main is on top before the push arrives, so the chat isn't open and a notification is
        // expected.
        phone.logIn("jiwoo@mail.test");
        phone.launch();
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        phone.push(chat);
        Notification notification = posted(room.id);
        assertEquals(WowUApplication.CHANNEL_ID, notification.getChannelId());
        // The RemoteViews are inflated into a FrameLayout so their views can be found by id.
        FrameLayout shown = new FrameLayout(phone.app);
        shown.addView(notification.contentView.apply(phone.app, shown));
        assertEquals("Minjun", ((TextView) shown.findViewById(R.id.custom_push_chat_text_1)).getText().toString());
        assertEquals("Hello Jiwoo", ((TextView) shown.findViewById(R.id.custom_push_chat_text_2)).getText().toString());
        // A drawable means the sender's photo was fetched from the server's photoUrl.
        assertNotNull(((ImageView) shown.findViewById(R.id.custom_push_chat_image)).getDrawable());
        assertEquals(1, broadcasts("1202").size());

        phone.openNotification(room.id);
        phone.waitUntil(() -> phone.current() instanceof ChatActivity);
        phone.waitUntil(() -> phone.screen().contains("Hello Jiwoo"));

        // In the open chat a new message comes by the broadcast only.
        phone.push(chat.replace("Hello Jiwoo", "Are you there?"));
        phone.waitUntil(() -> broadcasts("1202").size() == 2);
        // Another 500 ms of app time lets a late notification appear, so the null check below
        // isn't made too early.
        phone.waitFor(500);
        assertNull(shadowOf(notifications()).getNotification(room.id));
        assertTrue(phone.current() instanceof ChatActivity);

        // Leaving the chat keeps the room's place: the last message read.
        phone.back();
        phone.waitUntil(() -> !(phone.current() instanceof ChatActivity));
        // The first row of this database request for the room holds the stored place; it is "1"
        // after reading the message pushed with messageId 1.
        assertEquals("1", DatabaseManager.getSingleton(phone.app).requestDataBase(501, String.valueOf(room.id)).get(0).get("scroll_position"));
        // The place is found again and moves on with the next visit.
        room.messages.add(Db.o("messageId", db.nextMessage++, "sender", minjun.seq, "messageType", "10", "message", "See you at 7?", "sendDate", Db.now()));
        phone.push(chat.replace("Hello Jiwoo", "See you at 7?").replace("\"messageId\":\"1\"", "\"messageId\":\"2\""));
        // The chat is closed now, so this push posts a notification again.
        posted(room.id);
        phone.openNotification(room.id);
        phone.waitUntil(() -> phone.screen().contains("See you at 7?"));
        phone.back();
        phone.waitUntil(() -> !(phone.current() instanceof ChatActivity));
        assertEquals("2", DatabaseManager.getSingleton(phone.app).requestDataBase(501, String.valueOf(room.id)).get(0).get("scroll_position"));
    }

    @Test
    public void chatPushWithAHighMessageIdIsShown() {
        Db.Member minjun = phone.server.db.byId("minjun@mail.test");
        String photo = minjun.info.getAsJsonArray("photos").get(0).getAsString();
        // Nobody is logged in, no activity is running and room 345 isn't in the server's db, yet
        // the notification is still posted under the roomId.
        phone.push("{\"pushCode\":\"1202\",\"messageType\":\"10\",\"roomId\":\"345\",\"messageId\":\"3000000\",\"title\":\"WowU\",\"message\":\"Hi\","
                + "\"sendDate\":\"" + Db.now() + "\",\"sender\":{\"nickname\":\"Minjun\",\"userSeq\":" + minjun.seq + ",\"photoUrl\":\"" + photo + "\"}}");
        posted(345);
    }

    @Test
    public void otherPushShowsTheStandardNotificationWhoseTapGoesToMainAndANewTokenReachesTheServer() throws Exception {
        phone.logIn("jiwoo@mail.test");
        phone.launch();
        phone.waitUntil(() -> phone.current() instanceof MainActivity);
        // This push has no sender, so the standard notification is posted, under pushCode 1101.
        phone.push("{\"pushCode\":\"1101\",\"title\":\"New match\",\"message\":\"You have a new match.\"}");
        Notification notification = posted(1101);
        assertEquals(WowUApplication.CHANNEL_ID, notification.getChannelId());
        assertEquals("New match", shadowOf(notification).getContentTitle().toString());
        assertEquals("You have a new match.", shadowOf(notification).getContentText().toString());
        assertEquals(1, broadcasts("1101").size());

        phone.openNotification(1101);
        phone.waitUntil(() -> phone.current() instanceof IntroActivity);
        // The tap goes through IntroActivity, which hands the pushCode on to MainActivity in the
        // intent_key_call extra.
        phone.waitUntil(() -> phone.current() instanceof MainActivity && "1101".equals(phone.current().getIntent().getStringExtra("intent_key_call")));

        // After a token refresh, the wait passes only once the app has sent the new token to the
        // server as the member's pushId.
        FirebaseInstanceId.getInstance().refreshToken();
        String token = FirebaseInstanceId.getInstance().getToken();
        phone.waitUntil(() -> token.equals(phone.server.db.byId("jiwoo@mail.test").pushId));
    }

    @Test
    public void pushWhosePhotoIsGoneIsStillShown() {
        // A visitor whose photo has since been removed: the server no longer has it.
        phone.push("{\"pushCode\":\"1701\",\"title\":\"Visitor\",\"message\":\"Someone visited you.\",\"photoUrl\":\"" + phone.server.url() + "/photos/999.png\"}");
        assertEquals("Visitor", shadowOf(posted(1701)).getContentTitle().toString());
    }
}
