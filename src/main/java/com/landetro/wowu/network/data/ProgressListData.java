/*
 * In-progress response. The body carries the user grade, several new-item flags and a last-chance
 * remaining time. After these comes one list per kind of ongoing contact: sent Wow, sent Itsu, new
 * matches, chat rooms, and sent and received flower history. Each flower history list has its own
 * int count beside it. The nested entry types share userSeq, nickname, age and photoUrl, and each
 * adds its own fields.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 진행중 목록
public class ProgressListData extends BaseData {
    public ResponseProgressList body;

    public class ResponseProgressList {
        public String userGrade;
        public String progressNewYn;
        public String chatListNewYn;
        public String newMatchedNewYn;
        public String lastChanceNewYn;
        public String lastChanceRemainTime;
        public ArrayList<SendWowList> sendWowList;
        public ArrayList<SendItsuList> sendItsuList;
        public ArrayList<NewMatchedList> newMatchedList;
        public ArrayList<ChatRoomList> chatRoomList;
        public int flowerHistoryCnt;
        public ArrayList<FlowerHistoryList> flowerHistoryList;
        public int flowerReceiveHistoryCnt;
        public ArrayList<FlowerReceiveHistoryList> flowerReceiveHistoryList;
    }

    /**
     * Received-flower entry with a status, message, read flag, registration date and item level.
     */
    public class FlowerReceiveHistoryList {
        public int userSeq;
        public String nickname;
        public String age;
        public String photoUrl;
        public String status;
        public String message;
        public String readYn;
        public String regDate;
        public String rcvItemLevel;
    }

    /**
     * Sent-flower entry with a status, type, registration date and day difference.
     */
    public class FlowerHistoryList {
        public int userSeq;
        public String nickname;
        public String age;
        public String photoUrl;
        public String status;
        public String type;
        public String regDate;
        public String diffDay;
    }

    /**
     * Chat room summary; roomId is an int, while lastMessageId and unReadCnt arrive as text.
     */
    public class ChatRoomList {
        public int userSeq;
        public String nickname;
        public String age;
        public String photoUrl;
        public String roomStatus;
        public String partnerUserStatus;
        public String lastMessageType;
        public String lastMessage;
        public String lastMessageSender;
        public String lastMessageId;
        public String lastMessageDate;
        public String unReadCnt;
        public int roomId;
        public String chatYn;
    }

    /**
     * New-match entry carrying matchTime and the int roomId of its chat room.
     */
    public class NewMatchedList {
        public int userSeq;
        public String nickname;
        public String age;
        public String photoUrl;
        public String matchTime;
        public int roomId;
    }

    /**
     * SendItsuList and SendWowList have identical fields but remain separate types.
     */
    public class SendItsuList {
        public int userSeq;
        public String nickname;
        public String age;
        public String photoUrl;
        public String diffDay;
        public String regDate;
    }

    public class SendWowList {
        public int userSeq;
        public String nickname;
        public String age;
        public String photoUrl;
        public String diffDay;
        public String regDate;
    }
}
