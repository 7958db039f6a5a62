/*
 * Purchase-check response carrying a point value as an int and a premiumYn flag.
 */
package com.landetro.wowu.network.data;

// 구매 가능 여부
public class PaymentCheckData extends BaseData {
    public ResponsePaymentCheckData body;

    public class ResponsePaymentCheckData {
        public int point;
        public String premiumYn;
    }
}
