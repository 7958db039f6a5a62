package com.landetro.wowu.iabUtil;

/**
 * Stand-in (see IabHelper): a purchase of one sku, with the developer payload passed when the
 * purchase flow was launched.
 */
public class Purchase {

    final String itemType;
    private final String sku;
    private final String packageName;
    private final String developerPayload;
    private final String token;

    Purchase(String itemType, String sku, String packageName, String developerPayload, String token) {
        this.itemType = itemType;
        this.sku = sku;
        this.packageName = packageName;
        this.developerPayload = developerPayload;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }
}
