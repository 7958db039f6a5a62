/*
 * Push-setting response with six text flags, one per push kind: matching, visitor, like-me,
 * chatting, recommend and service.
 */
package com.landetro.wowu.network.data;

// 푸시 설정 조회
public class GetPushSettingData extends BaseData {
    public ResponseGetPushSettingData body;

    public class ResponseGetPushSettingData {
        public String matchingPushYn;
        public String visitorPushYn;
        public String likeMePushYn;
        public String chattingPushYn;
        public String recommendPushYn;
        public String servicePushYn;
    }
}
