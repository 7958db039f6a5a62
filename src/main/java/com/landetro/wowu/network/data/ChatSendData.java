/*
 * Send-message response echoing the room id, new message id, type, text and send date.
 */
package com.landetro.wowu.network.data;

// 채팅 메시지 보내기
public class ChatSendData extends BaseData {
    public ResponseChatSend body;

    public class ResponseChatSend {
        public int roomId;
        public int messageId;
        public String messageType;
        public String message;
        public String sendDate;
    }
}
