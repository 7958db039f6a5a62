/*
 * Names the keys for a chat room id and its saved scroll position.
 */
package com.landetro.wowu.ui.chat;

public class ChatScrollEntry extends EntryBase {
    public static String FIELD_CHAT_ROOM_ID = "chatRoomId";
    public static String FIELD_CHAT_SCROLL_POSITION = "scrollPosition";
}
