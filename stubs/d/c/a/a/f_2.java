// Stand-in for the Google Play Billing client's BillingFlowParams (short name d.c.a.a.f_2): what a billing flow buys.
package d.c.a.a;

import com.android.billingclient.api.SkuDetails;

public class f_2 {
    final SkuDetails skuDetails;

    f_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder e() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        /** Sets the SKU to buy. */
        public Builder d(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** Sets the old SKU of an upgrade; nothing is replaced here. */
        public Builder b(String oldSku) {
            return this;
        }

        /** Sets the old purchase token of an upgrade; nothing is replaced here. */
        public Builder c(String oldSkuToken) {
            return this;
        }

        public f_2 a() {
            return new f_2(skuDetails);
        }
    }
}
