/*
 * Gson target for the JSON in a chat push's "data" entry. Field names match the JSON keys, with
 * the sender as a nested object.
 */
package com.landetro.wowu.fcm;

public class PushChatData {
    public class Sender {
        public String nickname;
        public int userSeq;
        public String photoUrl;
    }
    public String version;
    public String pushCode;
    public String messageType;
    public String roomId;
    public String messageId;
    public String title;
    public String message;
    public String sendDate;
    public Sender sender;
}
