/*
 * Runnable queued by BillingManager.getSkuDetails that looks up one SKU first as a subscription,
 * then as an in-app item. Both steps fill one shared map. InAppSkuListener reacts to the
 * subscription result and starts the in-app query, and SubsSkuListener completes the caller's task
 * from the combined map.
 */
package app.billing;

import app.core.task.Task;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

public class SkuDetailsQueryTask implements Runnable {
    public final BillingManager billingManager;
    public final String sku;
    public final Task<SkuDetails> result;

    public SkuDetailsQueryTask(BillingManager billingManager, String sku, Task<SkuDetails> result) {
        this.billingManager = billingManager;
        this.sku = sku;
        this.result = result;
    }

    @Override
    public void run() {
        final Map<String, SkuDetails> map = new HashMap<>();

        final Task<Map<String, SkuDetails>> subsTask = new Task<>();
        final Task<Map<String, SkuDetails>> inAppTask = new Task<>();

        billingManager.querySkuDetails(subsTask, sku, "subs");

        subsTask.addCallback(new InAppSkuListener(this, map, inAppTask));

        inAppTask.addCallback(new SubsSkuListener(this, map));
    }
}
