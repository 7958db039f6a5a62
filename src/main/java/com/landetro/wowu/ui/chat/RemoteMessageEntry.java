/*
 * Names the keys for push message fields kept in EntryBase's map. Several match the data keys that
 * buildRemoteMessage in RemoteMessageWorker writes, such as chatRoomId, messageId, message,
 * sendDate and messageType.
 */
package com.landetro.wowu.ui.chat;

public class RemoteMessageEntry extends EntryBase {
    public static final String FIELD_PUSH_VERSION               = "version";
    public static final String FIELD_PUSH_TYPE                  = "type";
    public static final String FIELD_PUSH_TITLE                 = "title";
    public static final String FIELD_PUSH_MESSAGE               = "message";
    public static final String FIELD_PUSH_DATA                  = "data";

    public static final String FIELD_PUSH_PUSHCODE              = "pushCode";
    public static final String FIELD_PUSH_MESSAGE_ID            = "messageId";
    public static final String FIELD_PUSH_CHATROOM_ID           = "chatRoomId";
    public static final String FIELD_PUSH_BODY                  = "body";
    public static final String FIELD_PUSH_SEND_DATE             = "sendDate";
    /**
     * The next three keys match the ones inside the sender JSON string that buildRemoteMessage
     * nests under this sender key.
     */
    public static final String FIELD_PUSH_SENDER                = "sender";
    public static final String FIELD_PUSH_SENDER_ID             = "id";
    public static final String FIELD_PUSH_SENDER_NICKNAME       = "nickname";
    public static final String FIELD_PUSH_SENDER_THUMBNAIL_URL  = "thumbnailUrl";
    public static final String FIELD_PUSH_MESSAGE_TYPE          = "messageType";
}
