/*
 * Handles the subscription-type SKU lookup started by SkuDetailsQueryTask. A failure or cancel
 * goes straight to the caller's task. A success adds any details found to the shared map and
 * starts the in-app lookup into inAppTask. The in-app query therefore runs only after the
 * subscription query has succeeded.
 */
package app.billing;

import app.core.task.Task;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

public class InAppSkuListener implements Task.ResultCallback<Map<String, SkuDetails>> {
    public final SkuDetailsQueryTask queryTask;
    public final Map<String, SkuDetails> skuDetails;
    public final Task<Map<String, SkuDetails>> inAppTask;

    public InAppSkuListener(SkuDetailsQueryTask queryTask, Map<String, SkuDetails> skuDetails, Task<Map<String, SkuDetails>> inAppTask) {
        this.queryTask = queryTask;
        this.skuDetails = skuDetails;
        this.inAppTask = inAppTask;
    }

    @Override
    public void onComplete(Task<Map<String, SkuDetails>> result) {
        if (result.isFaulted()) {
            queryTask.result.setError(result.getError());
        } else if (result.isCancelled()) {
            queryTask.result.setCancelled();
        } else {
            // 在 inapp 中检查 SKU
            if (result.getResult() != null && result.getResult().size() > 0) {
                skuDetails.putAll(result.getResult());
            }
            queryTask.billingManager.querySkuDetails(inAppTask, queryTask.sku, "inapp");
        }
    }
}
