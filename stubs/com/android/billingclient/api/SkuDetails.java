// Stand-in for the Google Play Billing client's SkuDetails: the details of one SKU, made from the SKU (priced in USD).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    /** The price currency code. */
    public String a() {
        return "USD";
    }

    /** The SKU. */
    public String c() {
        return sku;
    }
}
