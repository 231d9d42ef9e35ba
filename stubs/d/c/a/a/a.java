// Stand-in for the Google Play Billing client's ConsumeParams (short name d.c.a.a.a): the purchase token to consume.
package d.c.a.a;

public class a {
    final String purchaseToken;

    a(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        /** Sets the purchase token. */
        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public a a() {
            return new a(purchaseToken);
        }
    }
}
