// Stand-in for the Google Play Billing client's SkuDetailsParams (short name d.c.a.a.j_2): the SKUs asked.
package d.c.a.a;

import java.util.List;

public class j_2 {
    final List<String> skus;
    final String skuType;

    j_2(List<String> skus, String skuType) {
        this.skus = skus;
        this.skuType = skuType;
    }

    public static a c() {
        return new a();
    }

    public static class a {
        private List<String> skus;
        private String skuType;

        /** Sets the SKUs. */
        public a b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /** Sets the SKU type ("subs" or "inapp"): the details do not depend on it. */
        public a c(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public j_2 a() {
            return new j_2(skus, skuType);
        }
    }
}
