/*
 * Startup response. It carries account state, the latest app version, join step and auth flags,
 * plus new-item flags for several sections. Three nested types hold the notice, event popup and
 * thumbnail links; LoginData reuses PhotoInfo and EventPopupInfo.
 */
package com.landetro.wowu.network.data;

// 초기화
public class IntroInitData extends BaseData {
    public ResponseIntroInit body;

    public class ResponseIntroInit {
        public String state;
        public String reason;
        public String lastAppVer;
        public String accountStatus;
        public String accountDesc;
        /**
         * The field is named photoUrl but typed PhotoInfo, which holds the main and sub thumbnail
         * links.
         */
        public PhotoInfo photoUrl;
        public String joinStep;
        public String selfieAuthYn;
        public String wantToDoYn;
        public String noticeYn;
        public NoticeItem notice;
        public EventPopupInfo eventPopup;
        public String chatListNewYn;
        public String newMatchedNewYn;
        public String progressNewYn;
        public String lastChanceNewYn;
        public String noticeNewYn;
        public String eventWinnerYn; // 이벤트 당첨 여부 (Y,N)
    }

    //이벤트 data
    public class EventPopupInfo {
        /**
         * Event number as an int; the remaining fields are text.
         */
        public int eventSeq;
        public String contents;
        public String title;
        public String subTitle;
    }

    //공지 사항
    public class NoticeItem {
        public String title;
        public String id;
        public String content;
        public String closeYn;
    }

    //프로필 썸네일 URL
    public class PhotoInfo {
        public String mainPhotoUrl;
        public String subPhotoUrl;
    }
}
