package com.landetro.wowu.network.data;

// 로그인
public class LoginData extends BaseData {
    public ResponseLogin body;

    /**
     * Carries many of the same Yn flags as IntroInitData.ResponseIntroInit, declared again here.
     */
    public class ResponseLogin {
        public String state;
        public String gender;
        public String reason;
        public String joinStep;
        /*[ 프로필 썸네일 URL ] */
        public IntroInitData.PhotoInfo photoUrl;                //프로필 사진 썸네일
        public String selfieAuthYn;                //셀카 인증 여부(Y:인증완료, N:미인증)
        /*[ 하고싶은일  여부 ] */
        public String wantToDoYn;

        // Y : 새알림 있음, N : 새알림 없음
        //매칭 알림
        public String newMatchedNewYn;
        //진행중 알림
        public String progressNewYn;
        //우유부단 알림
        public String lastChanceNewYn;
        //남은 새 공지사항이 있는지 Y, N
        public String noticeNewYn;
        //채팅방 알림
        public String chatListNewYn;
        //이벤트당첨 알림
        public String eventWinnerYn;
        //이벤트 데이터
        public IntroInitData.EventPopupInfo eventPopup;
    }
}
