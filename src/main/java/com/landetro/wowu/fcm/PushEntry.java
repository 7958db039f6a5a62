/*
 * String constants for push payload keys. Most match field names of PushChatData and its Sender,
 * "data" matches the key read in onMessageReceived, and "body" matches none of those fields.
 */
package com.landetro.wowu.fcm;

public class PushEntry {
    public static final String FIELD_PUSH_VERSION       = "version";
    public static final String FIELD_PUSH_PUSHCODE      = "pushCode";
    public static final String FIELD_PUSH_MESSAGEID     = "messageId";
    public static final String FIELD_PUSH_ROOMID        = "roomId";
    public static final String FIELD_PUSH_TITLE         = "title";
    public static final String FIELD_PUSH_BODY          = "body";
    public static final String FIELD_PUSH_DATA          = "data";
    public static final String FIELD_PUSH_MESSAGE       = "message";
    public static final String FIELD_PUSH_SENDDATE      = "sendDate";
    public static final String FIELD_PUSH_SENDER_NICKNAME= "nickname";
    public static final String FIELD_PUSH_SENDER_USERSEQ = "userSeq";
    public static final String FIELD_PUSH_SENDER_PHOTOURL= "photoUrl";
}
