// Stand-in for the Google Play Billing client's BillingFlowParams: what a billing flow buys.
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails skuDetails;

    BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** Sets the old SKU of an upgrade; nothing is replaced here. */
        public Builder setOldSku(String oldSku) {
            return this;
        }

        /** Sets the old purchase token of an upgrade; nothing is replaced here. */
        public Builder setOldSkuPurchaseToken(String oldSkuToken) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
