// Stand-in for the Google Play Billing client's SkuDetails: the details of one SKU, made from the SKU (priced in USD).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getPriceCurrencyCode() {
        return "USD";
    }

    public String getSku() {
        return sku;
    }
}
