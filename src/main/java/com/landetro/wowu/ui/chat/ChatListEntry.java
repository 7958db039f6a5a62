/*
 * Names the four keys under which a chat list item's room id, user seq, nickname and photo URL sit
 * in EntryBase's map.
 */
package com.landetro.wowu.ui.chat;

public class ChatListEntry extends EntryBase {
    public static final String FIELD_CHAT_ROOM_ID = "roomId";
    public static final String FIELD_CHAT_USERSEQ = "userSeq";
    public static final String FIELD_CHAT_NICKNAME = "nickname";
    public static final String FIELD_CHAT_PHOTO_URL = "photoUrl";
}
