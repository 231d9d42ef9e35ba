package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;

/**
 * A purchase, rebuilt from its JSON and signature, with an acknowledged state that can be set once
 * consuming succeeds.
 */
public class PurchaseWrapper extends Purchase {
    private boolean acknowledged;

    public PurchaseWrapper(Purchase purchase, SkuDetails skuDetails) throws JSONException {
        super(purchase.getOriginalJson(), purchase.getSignature());
        this.acknowledged = purchase.isAcknowledged();
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    @Override
    public boolean isAcknowledged() {
        return acknowledged;
    }
}
