package app.base.billing.client;

import android.app.Activity;

import app.billing.BillingManager;
import app.core.BranchHelper;
import app.core.SubscriptionStatus;
import app.core.task.Task;

import com.android.billingclient.api.Purchase;
import com.common.googlepay.pay.BillingResultException;

import java.io.IOException;
import java.util.List;

/**
 * The app's subscription purchase on top of BillingManager's purchase flow.
 */
public class BillingHelper {
    /** The subscription the app sells (the same SKU as MainActivity's subscriptions link). */
    private static final String SKU = "link.aqp.dlhadk";

    private static final BillingHelper instance = new BillingHelper();

    public static BillingHelper getInstance() {
        return instance;
    }

    /**
     * Buys the subscription. Only a purchased one (state 1) succeeds, and the stored status
     * becomes subscribed; a pending one fails as not purchased. Branch logs the purchase events.
     */
    public Task<List<Purchase>> subscribe(Activity activity) throws IOException {
        final Task<List<Purchase>> paid = new Task<>();
        BillingManager.getInstance().purchase(activity, SKU, "subs", null, null).addCallback(new Task.ResultCallback<List<Purchase>>() {
            @Override
            public void onComplete(Task<List<Purchase>> result) {
                BranchHelper.onPurchasesUpdated(result);
                if (!result.isSucceeded()) {
                    result.failInto(paid);
                } else if (BillingManager.hasPurchased(result.getResult())) {
                    SubscriptionStatus.getInstance().markSubscribed();
                    paid.setResult(result.getResult());
                } else {
                    paid.setError(new BillingResultException(6, "Purchase State is invalid"));
                }
            }
        });
        return paid;
    }
}
