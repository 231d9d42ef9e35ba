// Stand-in for the Google Play Billing client's BillingClient (short name d.c.a.a.c_2): there is no Play Store here, so
// nothing is paid. Setup succeeds, SKU details are made from the SKUs asked, purchase queries find nothing and a billing
// flow is refused, unless a test has called setNextPurchase: then the next flow buys that purchase.
// Answers come on the main looper.
package d.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class c_2 {
    private static Purchase nextPurchase;
    /** Tokens of purchases bought and not yet consumed. */
    private static final Set<String> owned = new HashSet<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final i_2 purchasesListener;
    private volatile boolean ready;

    c_2(i_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: the next billing flow buys this purchase. */
    public static synchronized void setNextPurchase(String json, String signature) throws JSONException {
        nextPurchase = new Purchase(json, signature);
    }

    public static Builder e(Context context) {
        return new Builder();
    }

    public static class Builder {
        private i_2 listener;

        /** Enables pending purchases. */
        public Builder b() {
            return this;
        }

        /** Sets the purchases listener. */
        public Builder c(i_2 listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new c_2(listener);
        }
    }

    /** Whether setup has finished. */
    public boolean c() {
        return ready;
    }

    /** Starts the connection. */
    public void h(final e_2 listener) {
        main.post(() -> {
            ready = true;
            listener.a(new g_2(0, ""));
        });
    }

    /** Whether a feature is supported: all are. */
    public g_2 b(String feature) {
        return new g_2(0, "");
    }

    /** Consumes a purchase. */
    public void a(a params, final b_2 listener) {
        final g_2 result;
        synchronized (c_2.class) {
            result = owned.remove(params.purchaseToken) ? new g_2(0, "") : new g_2(8, "Item not owned");
        }
        main.post(() -> listener.a(result));
    }

    /** Launches a billing flow. */
    public g_2 d(Activity activity, f_2 params) {
        final Purchase purchase;
        synchronized (c_2.class) {
            purchase = nextPurchase;
            nextPurchase = null;
            if (purchase != null) {
                owned.add(purchase.d());
            }
        }
        if (purchase == null) {
            return new g_2(3, "Billing unavailable: no Google Play account to buy " + params.skuDetails.c());
        }
        main.post(() -> purchasesListener.a(new g_2(0, ""), Collections.singletonList(purchase)));
        return new g_2(0, "");
    }

    /** Queries the purchases of a type: none are kept by a store here. */
    public Purchase.a f(String skuType) {
        return new Purchase.a(new g_2(0, ""), new ArrayList<>());
    }

    /** Queries SKU details: one for each SKU asked. */
    public void g(j_2 params, final k_2 listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        main.post(() -> listener.a(new g_2(0, ""), details));
    }
}
