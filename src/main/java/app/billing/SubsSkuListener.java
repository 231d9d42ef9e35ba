/*
 * Finishes a SkuDetailsQueryTask once the in-app lookup is done. A failure or cancel is forwarded
 * to the caller's task. On success, the in-app details join the shared map, and an in-app entry
 * overwrites a subscription entry with the same key. The map then replaces BillingManager's
 * skuDetailsMap along with a new timestamp.
 */
package app.billing;

import app.core.task.Task;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

public class SubsSkuListener implements Task.ResultCallback<Map<String, SkuDetails>> {
    public final SkuDetailsQueryTask queryTask;
    public final Map<String, SkuDetails> skuDetails;

    public SubsSkuListener(SkuDetailsQueryTask queryTask, Map<String, SkuDetails> skuDetails) {
        this.queryTask = queryTask;
        this.skuDetails = skuDetails;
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
            // 缓存
            queryTask.billingManager.skuDetailsMap = skuDetails;
            queryTask.billingManager.skuDetailsTime = System.currentTimeMillis();
            // Null when neither lookup found the SKU; BillingManager.purchase turns that into
            // error code 4.
            queryTask.result.setResult(skuDetails.get(queryTask.sku));
        }
    }
}
