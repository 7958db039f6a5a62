/*
 * Event response whose body nests one AttendanceEvent carrying a point code and a point value.
 */
package com.landetro.wowu.network.data;

// 이벤트 목록 조회
public class EventData extends BaseData {
    public ResponseEventData body;

    public class ResponseEventData {
        public AttendanceEvent attendanceEvent;
    }
    
    public class AttendanceEvent {
        public String pointCode;
        public String point;
    }
}
