// Stand-in for the Google Play Billing client's Purchase: read from its purchase JSON (orderId, productId,
// purchaseToken, purchaseState with 1 = purchased, acknowledged) and signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String json;
    private final String signature;
    private final JSONObject parsed;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.parsed = new JSONObject(json);
    }

    public String getOrderId() {
        return parsed.optString("orderId");
    }

    public String getOriginalJson() {
        return json;
    }

    /** The purchase state: 1 purchased. */
    public int getPurchaseState() {
        // Returns the JSON field as stored, or 0 when it is missing. Play Billing instead maps a
        // stored 4 to 2 (pending) and any other value to 1 (purchased).
        return parsed.optInt("purchaseState");
    }

    public String getPurchaseToken() {
        return parsed.optString("purchaseToken");
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return parsed.optString("productId");
    }

    public boolean isAcknowledged() {
        return parsed.optBoolean("acknowledged");
    }

    /** Purchases of a query and the query's result. */
    public static class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> purchases;

        public PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public BillingResult getBillingResult() {
            return result;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }

        public int getResponseCode() {
            return result.getResponseCode();
        }
    }
}
