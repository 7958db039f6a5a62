/*
 * Product-list response: the user grade, a remaining time, and two ProductData lists, one regular
 * and one premium.
 */
package com.landetro.wowu.network.data;

import java.util.ArrayList;

// 상품 목록
public class PaymentProductListData extends BaseData {
    public ResponsePaymentProductList body;

    public class ResponsePaymentProductList {
        public String userGrade;
        public ArrayList<ProductData> productList;
        public ArrayList<ProductData> premiumProductList;
        public String remainTime;
    }

}
