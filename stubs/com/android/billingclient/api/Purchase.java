// Stand-in for the Google Play Billing client's Purchase: read from its purchase JSON (orderId, productId,
// purchaseToken, purchaseState with 1 = purchased, acknowledged) and signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import d.c.a.a.g_2;

public class Purchase {
    private final String json;
    private final String signature;
    private final JSONObject parsed;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.parsed = new JSONObject(json);
    }

    /** The order id. */
    public String a() {
        return parsed.optString("orderId");
    }

    /** The purchase JSON. */
    public String b() {
        return json;
    }

    /** The purchase state: 1 purchased. */
    public int c() {
        return parsed.optInt("purchaseState");
    }

    /** The purchase token. */
    public String d() {
        return parsed.optString("purchaseToken");
    }

    /** The signature. */
    public String e() {
        return signature;
    }

    /** The SKU. */
    public String f() {
        return parsed.optString("productId");
    }

    /** Whether it is acknowledged. */
    public boolean g() {
        return parsed.optBoolean("acknowledged");
    }

    /** Purchases of a query and the query's result. */
    public static class a {
        private final g_2 result;
        private final List<Purchase> purchases;

        public a(g_2 result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public g_2 a() {
            return result;
        }

        public List<Purchase> b() {
            return purchases;
        }

        /** The response code. */
        public int c() {
            return result.b();
        }
    }
}
