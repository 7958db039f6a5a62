/*
 * Checks that messages cached by RemoteMessageWorker are kept per room id and read back by
 * ChatMessageAdapter in send order. Server-shaped JSON is parsed into ChatDetailData and its
 * chatList is handed to the worker under a room key. The adapter's load then reads a single room,
 * and addChatMessage appends what was cached for that room after the load. The adapter is built on
 * a Fragment, so the test first adds a bare one to a started host activity.
 */
package com.landetro.wowu.ui.chat;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.landetro.wowu.network.data.ChatDetailData;
import com.landetro.wowu.ui.adapter.ChatMessageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat cache as the chat screen uses it: server messages and own ones kept per room, read back by the message list. */
@RunWith(RobolectricTestRunner.class)
public class ChatCacheJobsTest {

    /**
     * Wraps a JSON array in the status/body envelope that ChatDetailData expects, so each test
     * message goes through the same Gson parsing as a server reply; callers pass only the chatList
     * array.
     */
    private static ChatDetailData detail(String chatList) {
        return new Gson().fromJson("{\"status\":200,\"body\":{\"chatList\":" + chatList + "}}", ChatDetailData.class);
    }

    @Test
    public void messagesCachedPerRoomReadBackInOrderAndTellWhoSentTheLast() {
        // The adapter takes a fragment, so one is attached to a fully set-up activity; commitNow
        // adds it at once, before the adapter is built.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment chat = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(chat, "chat").commitNow();
        RemoteMessageWorker worker = new RemoteMessageWorker();
        worker.chageToSendbirdMessageFormat(detail("[{\"messageId\":4,\"messageSender\":\"20\",\"messageType\":\"10\",\"message\":\"Hello\","
                + "\"sendDate\":\"20261217093000\",\"userSeq\":1,\"nickname\":\"Minjun\",\"photoUrl\":\"\"},"
                + "{\"messageId\":5,\"messageSender\":\"10\",\"messageType\":\"10\",\"message\":\"Hi!\",\"sendDate\":\"20261217093100\"}]").body.chatList, "7");
        // This message goes to room "8", so loading room "7" must not show it; the count of 2
        // below depends on the rooms being kept apart.
        worker.chageToSendbirdMessageFormat(detail("[{\"messageId\":6,\"messageSender\":\"20\",\"messageType\":\"10\",\"message\":\"Other room\","
                + "\"sendDate\":\"20261217093200\",\"userSeq\":2,\"nickname\":\"Seojun\",\"photoUrl\":\"\"}]").body.chatList, "8");

        ChatMessageAdapter messages = new ChatMessageAdapter(chat, null);
        messages.load("7", 20);
        assertEquals(2, messages.getItemCount());
        // Message 4 was cached first and sits at position 0, so the room reads back oldest first.
        assertEquals(0, messages.getMessageIdPosition("4"));
        assertEquals("5", messages.getLastMessageId());
        // The last message's sender field is "10", and the adapter reports that as "me"; a last
        // message with sender "20" reads back as its userSeq instead, "1" below.
        assertEquals("me", messages.getLastMessageType());

        // A message from the partner, appended as the screen does, is the last one read back.
        worker.chageToSendbirdMessageFormat(detail("[{\"messageId\":9,\"messageSender\":\"20\",\"messageType\":\"10\",\"message\":\"See you\","
                + "\"sendDate\":\"20261217093300\",\"userSeq\":1,\"nickname\":\"Minjun\",\"photoUrl\":\"\"}]").body.chatList, "7");
        // Appends message 9 to the loaded adapter without repeating messages 4 and 5, so the count
        // goes from 2 to 3.
        worker.addChatMessage("7", messages);
        assertEquals(3, messages.getItemCount());
        assertEquals("9", messages.getLastMessageId());
        assertEquals("1", messages.getLastMessageType());
    }
}
