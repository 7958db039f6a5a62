/*
 * Chat-detail response. The body gives room and partner flags, a startIndex to endIndex window
 * with a nextYn flag, and the ChatList messages.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 채팅 상세
public class ChatDetailData extends BaseData {
    public ResponseChatDetail body;
    
    public class ResponseChatDetail {
        public String chatYn;
        public String partnerUserStatus;
        public int startIndex;
        public int endIndex;
        public String nextYn;
        public String partnerReportYn;
        public ArrayList<ChatList> chatList;
    }

    /**
     * One message with its id, sender, type, text or image link and send date, plus the sender's
     * user number, nickname and photo.
     */
    public class ChatList {
        public int messageId;
        public String messageSender;
        public String messageType;
        public String message;
        public String image;
        public String sendDate;
        public int userSeq;
        public String nickname;
        public String photoUrl;
        public String title;
    }
}
