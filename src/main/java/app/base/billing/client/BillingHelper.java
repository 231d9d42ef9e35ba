package app.base.billing.client;

import android.app.Activity;

import app.billing.BillingManager;
import app.core.BranchHelper;
import app.core.SubscriptionStatus;
import app.core.task.Task;

import com.android.billingclient.api.Purchase;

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
     * Buys the subscription. On success the stored status becomes subscribed; Branch logs the
     * purchase events.
     */
    public Task<List<Purchase>> subscribe(Activity activity) throws IOException {
        Task<List<Purchase>> task = BillingManager.getInstance().purchase(activity, SKU, "subs", null, null);
        task.addCallback(new Task.ResultCallback<List<Purchase>>() {
            @Override
            public void onComplete(Task<List<Purchase>> result) {
                if (result.isSucceeded()) {
                    SubscriptionStatus.getInstance().markSubscribed();
                }
                BranchHelper.onPurchasesUpdated(result);
            }
        });
        return task;
    }
}
