// Stand-in for the Google Play Billing client's BillingClient: there is no Play Store here, so
// nothing is paid. Setup succeeds, SKU details are made from the SKUs asked, purchase queries find nothing and a billing
// flow is refused, unless a test has called setNextPurchase: then the next flow buys that purchase.
// Answers come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    private static Purchase nextPurchase;
    /** Tokens of purchases bought and not yet acknowledged. */
    private static final Set<String> owned = new HashSet<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: the next billing flow buys this purchase. */
    public static synchronized void setNextPurchase(String json, String signature) throws JSONException {
        nextPurchase = new Purchase(json, signature);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Whether setup has finished. */
    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(0, ""));
        });
    }

    /** Whether a feature is supported: all are. */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(0, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result;
        synchronized (BillingClient.class) {
            result = owned.remove(params.purchaseToken) ? new BillingResult(0, "") : new BillingResult(8, "Item not owned");
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = nextPurchase;
            nextPurchase = null;
            if (purchase != null) {
                owned.add(purchase.getPurchaseToken());
            }
        }
        if (purchase == null) {
            return new BillingResult(3, "Billing unavailable: no Google Play account to buy " + params.skuDetails.getSku());
        }
        main.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(0, ""), Collections.singletonList(purchase)));
        return new BillingResult(0, "");
    }

    /** Queries the purchases of a type: none are kept by a store here. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(0, ""), new ArrayList<>());
    }

    /** Queries SKU details: one for each SKU asked. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        main.post(() -> listener.onSkuDetailsResponse(new BillingResult(0, ""), details));
    }
}
