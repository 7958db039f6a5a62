/*
 * Product record: an id, a point value, int prices and an event discount, plus store price strings
 * set through setProductInfo.
 */
package com.landetro.wowu.network.data;

public class ProductData {
    public String productId;
    public int point;
    public int price;
    public int eventPrice;
    public int eventPercent;

    //인앱 상품 가격 정보
    public String skuPrice;
    public String skuPriceMicros;
    public String skuCurrency;

    /**
     * Overwrites the id, point and the three sku fields; price, eventPrice and eventPercent keep
     * whatever they already held.
     */
    public void setProductInfo(String productId, int point, String skuPrice, String skuPriceMicros, String skuCurrency) {
        this.productId = productId;
        this.point = point;
        this.skuPrice = skuPrice;
        this.skuPriceMicros = skuPriceMicros;
        this.skuCurrency = skuCurrency;
    }
}
