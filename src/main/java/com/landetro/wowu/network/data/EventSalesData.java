/*
 * Sale-event response: an event flag, product id, title, remaining time and user grade, all as
 * text.
 */
package com.landetro.wowu.network.data;

// 이벤트 세일 조회
public class EventSalesData extends BaseData {
    public ResponseEventSalesData body;

    public class ResponseEventSalesData {
        public String eventYn;
        public String productId;
        public String title;
        public String remainTime;
        public String userGrade;
    }
}
