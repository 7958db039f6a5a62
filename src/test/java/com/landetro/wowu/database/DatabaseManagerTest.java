/*
 * Exercises the chat scroll table through DatabaseManager's request dispatch. Rows are keyed by
 * chat room id. An update replaces a room's stored position, and a read returns matching rows as
 * maps from column name to value. A delete removes only its own room.
 */
package com.landetro.wowu.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landetro.wowu.ui.chat.ChatScrollEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private static ChatScrollEntry entry(String roomId, String position) {
        ChatScrollEntry entry = new ChatScrollEntry();
        entry.setValue(ChatScrollEntry.FIELD_CHAT_ROOM_ID, roomId);
        entry.setValue(ChatScrollEntry.FIELD_CHAT_SCROLL_POSITION, position);
        return entry;
    }

    @Test
    public void chatScrollPositionIsInsertedUpdatedReadAndDeleted() {
        DatabaseManager db = DatabaseManager.getSingleton(RuntimeEnvironment.getApplication());
        // The table is set up before any row is written.
        db.requestDataBase(RequestTypeDb.initTableChatScroll, null);

        db.requestDataBase(RequestTypeDb.insertChatScroll, entry("7", "12"));
        db.requestDataBase(RequestTypeDb.insertChatScroll, entry("8", "3"));
        // Room 7 goes from 12 to 40, so the read below must find one row holding 40, not a second
        // row.
        db.requestDataBase(RequestTypeDb.updateChatScroll, entry("7", "40"));

        ArrayList<HashMap<String, String>> rows = db.requestDataBase(RequestTypeDb.readChatScroll, "7");
        assertEquals(1, rows.size());
        assertEquals("40", rows.get(0).get("scroll_position"));

        db.requestDataBase(RequestTypeDb.deleteChatScroll, "7");
        assertTrue(db.requestDataBase(RequestTypeDb.readChatScroll, "7").isEmpty());
        // Only room 8 remains, and a read with an empty room id returns that one row.
        assertEquals(1, db.requestDataBase(RequestTypeDb.readChatScroll, "").size());
    }
}
