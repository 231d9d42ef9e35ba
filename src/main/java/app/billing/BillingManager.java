/*
 * Wraps the Play Billing client for purchases, acknowledgement, purchase queries and SKU lookups,
 * and completes each request through a Task. Any call that needs the service goes through
 * runWhenConnected. The work is queued and a connect is scheduled if the client is not ready.
 * onSetupFinished later posts drainRunnable, which runs one item and re-enters runWhenConnected
 * for the next. Purchases finish in two steps: launchBillingFlow parks its task in
 * pendingCallback, and onPurchasesUpdated completes it, caches verified purchases and acknowledges
 * them. The purchase cache lasts fifteen minutes, with a forced requery five minutes before
 * expiry; SKU details are reused for ten minutes.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.task.Task;
import app.core.task.TaskCallback;
import app.core.task.TaskExecutor;
import app.toast.ToastUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.common.GooglePay;
import com.common.googlepay.ProgressDialog;
import com.common.googlepay.pay.BillingResultException;

import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Keeps one billing connection, a purchase cache keyed by purchase.getSku() and a SKU details cache.
 * Work that needs the connection waits in pendingRunnables and is drained one item per executor
 * post.
 */
public class BillingManager implements PurchasesUpdatedListener {
    public static BillingManager instance;
    public static String TAG = "billing";

    /**
     * Interface to the Google Play Billing Service
     */
    public BillingClient billingClient;
    /**
     * True from startConnection until either setup callback runs; meanwhile connect() does not
     * start a second connection.
     */
    public boolean connecting;

    /**
     * RSA public key used to verify the signature of the purchase response from Google Play
     */
    public PublicKey publicKey;

    /**
     * Cache
     */
    public Map<String, List<Purchase>> purchaseCache = new ConcurrentHashMap<>();
    /**
     * Wall-clock millis until which purchaseCache counts as fresh; the starting value 0 keeps
     * isCacheValid() false until the first fill.
     */
    public long cacheExpiry = 0;

    /**
     * SkuDetails cache
     */
    public Map<String, SkuDetails> skuDetailsMap;
    /**
     * While this is 0, the ten-minute window in getSkuDetails has long passed, so skuDetailsMap is
     * not read before its first fill.
     */
    public long skuDetailsTime;

    /**
     * Pending runnables
     */
    public LinkedBlockingQueue<Runnable> pendingRunnables = new LinkedBlockingQueue<>();

    /**
     * purchase request
     */
    public Task<List<Purchase>> pendingCallback;
    /**
     * SKU type from the launch that set pendingCallback; it is passed to consumeAndLogPurchases
     * and cleared together with the callback.
     */
    public String pendingType;

    /**
     * 15 * 60 * 1000 = 900000 ms.
     */
    private static final long REFRESH_INTERVEL_MILLIS = 15 * 60 * 1000;

    /**
     * Builds the client only when an app context is available, then posts the first connect
     * attempt to the executor.
     */
    public BillingManager(@NonNull String base64PublicKey) throws IOException {
        publicKey = Security.generatePublicKey(base64PublicKey);
        Context context = GooglePay.Companion.getAppContext();
        if (context != null) {
            billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        }
        scheduleConnect();
    }

    /**
     * 全局唯一实例，线程安全
     */
    public static BillingManager getInstance() throws IOException {
        // The outer check skips locking once the instance exists; the inner check, under the lock,
        // stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    String gpKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
                    instance = new BillingManager(gpKey);
                }
            }
        }
        return instance;
    }

    /**
     * Completes the waiting purchase task, if any, and clears pendingCallback and pendingType on
     * every path. Updates that arrive with no waiting task are still verified, cached and
     * acknowledged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        int responseCode = result.getResponseCode();
        switch (responseCode) {
            case 0:
                if (purchases != null) {
                    List<Purchase> newPurchases = new ArrayList<>(purchases.size());
                    for (Purchase purchase : purchases) {
                        // security
                        if (!Security.verifyPurchase(publicKey, purchase.getOriginalJson(), purchase.getSignature())) {
                            // A purchase that fails the signature check is neither cached,
                            // acknowledged nor returned.
                            continue;
                        }
                        // If wrapping throws, the purchase is left out of the result and not
                        // acknowledged here, yet it is still cached below.
                        try {
                            newPurchases.add(new PurchaseWrapper(purchase, null));
                        } catch (Exception ignored) {
                        }
                        // cache
                        cachePurchase(purchase);
                    }
                    // Example: two updates with one failing verification give a one-element list,
                    // which is acknowledged and delivered; if both fail, the waiting task gets
                    // error 6.
                    if (newPurchases.size() > 0) {
                        consumeAndLogPurchases(newPurchases, pendingType);
                        if (pendingCallback != null) {
                            pendingCallback.setResult(newPurchases);
                        }
                    } else if (pendingCallback != null) {
                        pendingCallback.setError(new BillingResultException(6, "not purchase data"));
                    }
                    break;
                } else if (pendingCallback != null) {
                    pendingCallback.setError(new BillingResultException(6, "not purchase data"));
                }
                break;
            // Code 1 is a user cancel, so the task is cancelled rather than failed.
            case 1:
                if (pendingCallback != null) {
                    pendingCallback.setCancelled();
                }
                break;
            default:
                if (pendingCallback != null) {
                    pendingCallback.setError(new BillingResultException(responseCode, result.getDebugMessage()));
                }
                break;
        }
        // Cleared last, so the next launchBillingFlow starts with an empty slot.
        pendingType = null;
        pendingCallback = null;
    }

    /**
     * Clearing connecting first lets the posted connect() start a fresh connection.
     */
    public final void onBillingDisconnected() {
        connecting = false;
        scheduleConnect();
    }

    public final void onSetupFinished(BillingResult result) {
        connecting = false;
        int responseCode = result.getResponseCode();
        // Code 0 drains the queue. Code 3 drains it without reconnecting. Every code other than 3,
        // including 0, schedules another connect, which returns early when billingClient.isReady()
        // is true.
        if (0 == responseCode) {
            runWhenConnected(null);
        }
        if (3 == responseCode) {
            runOrQueue(null, false);
        } else {
            scheduleConnect();
        }
    }

    /**
     * Groups purchases by purchase.getSku(). A key is added even when none of its purchases verify, so
     * out can hold empty lists.
     */
    public final void collectPurchases(String skuType, List<Purchase> purchases, Map<String, List<Purchase>> out) {
        for (Purchase purchase : purchases) {
            List<Purchase> storage = out.get(purchase.getSku());
            if (storage == null) {
                storage = new ArrayList<>();
                out.put(purchase.getSku(), storage);
            }
            if (Security.verifyPurchase(publicKey, purchase.getOriginalJson(), purchase.getSignature())) {
                storage.add(purchase);
            }
        }
    }

    /**
     * Acknowledges rather than consumes. A purchase not in state 1 fails at once with code 6, and
     * an already acknowledged one succeeds at once. Only the rest are queued for the service.
     */
    public Task<Boolean> consumePurchase(final Purchase purchase, final String skuType) {
        final Task<Boolean> result = new Task<>();
        // not purchased
        if (purchase.getPurchaseState() != 1) {
            result.setError(new BillingResultException(6, "Purchase State is invalid"));
            return result;
        } else if (purchase.isAcknowledged()) {
            result.setResult(true);
            return result;
        }
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // The request is built from purchase.getPurchaseToken(). The listener maps code 0 to true and any
                // other code to a BillingResultException.
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        int responseCode = billingResult.getResponseCode();
                        switch (responseCode) {
                            case 0:
                                result.setResult(true);
                                break;
                            default:
                                result.setError(new BillingResultException(responseCode, billingResult.getDebugMessage()));
                                break;
                        }
                    }
                };
                billingClient.acknowledgePurchase(params, listener);
            }
        });
        return result;
    }

    /**
     * Example: details stored 5 minutes ago (300000 ms < 600000 ms) that hold the SKU are returned
     * directly; a miss in a fresh map still starts a full query.
     */
    public Task<SkuDetails> getSkuDetails(final String sku) {
        final Task<SkuDetails> result = new Task<>();

        // 缓存
        if (System.currentTimeMillis() - skuDetailsTime < 10 * 60 * 1000) {
            SkuDetails details = skuDetailsMap.get(sku);
            if (details != null) {
                result.setResult(details);
                return result;
            }
        }

        // SkuDetailsQueryTask looks the SKU up as a subscription and then as an in-app item, and
        // replaces skuDetailsMap with the combined result.
        runWhenConnected(new SkuDetailsQueryTask(this, sku, result));
        return result;
    }

    /**
     * 检查订阅是否可用
     */
    public final boolean areSubscriptionsSupported() {
        // A synchronous feature check; the method returns true only for response code 0.
        BillingResult billingResult = billingClient.isFeatureSupported("subscriptions");
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            String.format("areSubscriptionsSupported() got an error response: "
                    + billingResult.getDebugMessage());
        }
        return billingResult.getResponseCode() == 0;
    }

    /**
     * Posts instead of calling connect() directly; repeated requests each reach connect() on the
     * executor, where they are dropped while the client is ready or a start is in flight.
     */
    public final void scheduleConnect() {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
    }

    /**
     * Keeps one refresh pending. With cacheExpiry set 900000 ms ahead, the delay is 900000 -
     * 300000 = 600000 ms, so the requery fires ten minutes after the last cache update.
     */
    public final void scheduleCacheExpiry() {
        TaskExecutor.getInstance().removeCallbacks(refreshRunnable);
        TaskExecutor.getInstance().postDelayed(refreshRunnable, cacheExpiry - System.currentTimeMillis() - 5 * 60 * 1000);
    }

    /**
     * Forces a query past the cache; a successful result refills the cache and schedules the next
     * refresh, so refreshes repeat while queries succeed.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            queryPurchases(true);
        }
    };

    /**
     * Null leaves both the cache and its expiry untouched; an empty map clears the cache but still
     * marks it fresh for fifteen minutes.
     */
    public final void updatePurchaseCache(Map<String, List<Purchase>> purchases) {
        if (purchases == null) {
            return;
        }
        purchaseCache.clear();
        if (purchases.size() > 0) {
            purchaseCache.putAll(purchases);
        }
        cacheExpiry = System.currentTimeMillis() + REFRESH_INTERVEL_MILLIS;
        scheduleCacheExpiry();
    }

    /**
     * Appends to the SKU's list without checking for an existing entry, and moves the expiry and
     * the scheduled refresh forward.
     */
    public final void cachePurchase(Purchase purchase) {
        List<Purchase> purchases = purchaseCache.get(purchase.getSku());
        if (purchases == null) {
            purchases = new ArrayList<>();
            purchaseCache.put(purchase.getSku(), purchases);
        }
        purchases.add(purchase);
        cacheExpiry = System.currentTimeMillis() + REFRESH_INTERVEL_MILLIS;
        scheduleCacheExpiry();
    }

    /**
     * Null or empty input does nothing. Only purchases not yet acknowledged are sent, and their
     * returned tasks are not observed.
     */
    public void consumeUnconsumed(List<Purchase> purchases, String skuType) {
        if (purchases == null || purchases.size() == 0) {
            return;
        }
        for (Purchase p : purchases) {
            if (!p.isAcknowledged()) {
                try {
                    BillingManager.getInstance().consumePurchase(p, skuType);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the cache is fresh and no refresh is forced, the live purchaseCache map itself
     * completes the task. Otherwise the query waits behind the connection.
     */
    public Task<Map<String, List<Purchase>>> queryPurchases(final boolean forceRefresh) {
        final Task<Map<String, List<Purchase>>> result = new Task<>();

        if (isCacheValid() && !forceRefresh) {
            // 返回本地缓存数据
            result.setResult(purchaseCache);
            return result;
        }
        // 背景查询
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                queryPurchasesAsync(result);
            }
        });
        return result;
    }

    /**
     * True when the purchases (cached or queried, verified only) hold a purchased one (state 1).
     */
    public Task<Boolean> checkSubscription() {
        // forceRefresh is false, so a fresh cache answers without contacting the service; the
        // empty lists that collectPurchases may leave count as not purchased.
        return queryPurchases(false).continueWith(new Task<Boolean>(), new Task.TaskMapper<Boolean, Map<String, List<Purchase>>>() {
            @Override
            public Boolean apply(Map<String, List<Purchase>> purchases) {
                for (List<Purchase> list : purchases.values()) {
                    if (hasPurchased(list)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Whether any of the purchases is purchased (state 1), not pending.
     */
    public static boolean hasPurchased(List<Purchase> purchases) {
        // An empty list gives false.
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开始购买。
     */
    @MainThread
    public Task<List<Purchase>> purchase(
            final Activity activity,
            String sku, final String skuType, final String oldSku, final String oldSkuToken) {
        // Only purchaseResult goes back to the caller; skuDetailsTask stays internal, and its
        // callback dismisses the progress dialog.
        final Task<List<Purchase>> purchaseResult = new Task<>();

        final ProgressDialog progress = new ProgressDialog();

        final Task<SkuDetails> skuDetailsTask = getSkuDetails(sku);
        // handle canceled
        progress.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This listener touches only the SKU lookup task.
                skuDetailsTask.cancel(false);
            }
        });
        progress.showInCurrentActivity();

        // error catch
        skuDetailsTask.addCallback(new Task.ResultCallback<SkuDetails>() {
            @Override
            public void onComplete(Task<SkuDetails> result) {
                // The dialog is dismissed on every outcome, and a toast is shown only on failure.
                // An empty message falls back to the code, for example code 6 gives "Query Failed:
                // 6".
                progress.dismissIfAttached();
                if (result.isFaulted()) {
                    String msg;
                    if (result.getError() instanceof BillingResultException) {
                        if (TextUtils.isEmpty(((BillingResultException) result.getError()).getMessage())) {
                            msg = "Query Failed: " + ((BillingResultException) result.getError()).getResponseCode();
                        } else {
                            msg = ((BillingResultException) result.getError()).getMessage();
                        }
                    } else {
                        msg = result.getError().getMessage();
                    }
                    ToastUtils.showToast(activity, msg);
                }
            }
        });

        // A failed purchase shows a toast; when the exception has no message, the text is "Google
        // Play Error: " plus the response code.
        purchaseResult.addErrorCallback(new Task.ResultCallback<List<Purchase>>() {
            @Override
            public void onComplete(Task<List<Purchase>> result) {
                String msg;
                if (result.getError() instanceof BillingResultException) {
                    if (TextUtils.isEmpty(((BillingResultException) result.getError()).getMessage())) {
                        msg = "Google Play Error: " + ((BillingResultException) result.getError()).getResponseCode();
                    } else {
                        msg = ((BillingResultException) result.getError()).getMessage();
                    }
                } else {
                    msg = result.getError().getMessage();
                }
                ToastUtils.showToast(activity, msg);
            }
        });

        /* chain the process */
        skuDetailsTask.continueWithTask(purchaseResult, new Task.TaskMapper<Task<List<Purchase>>, SkuDetails>() {
            @Override
            public Task<List<Purchase>> apply(SkuDetails details) {
                // A lookup that finds no details completes with null rather than failing, so null
                // is turned into error code 4 here.
                if (details == null) {
                    Task<List<Purchase>> none = new Task<>();
                    none.setError(new BillingResultException(4, "Sku is not found"));
                    return none;
                }

                return launchBillingFlow(activity, details, skuType, oldSku, oldSkuToken);
            }
        }).continueWith(purchaseResult, new Task.TaskMapper<List<Purchase>, List<Purchase>>() {
            @Override
            public List<Purchase> apply(List<Purchase> purchases) {
                // Identity mapping: the list from the billing flow passes unchanged into
                // purchaseResult.
                return purchases;
            }
        });

        return purchaseResult;
    }

    /**
     * Code 0 only parks this task in pendingCallback. The final result arrives later through
     * onPurchasesUpdated().
     * The old token is sent only together with a non-null oldSku.
     */
    @MainThread
    public Task<List<Purchase>> launchBillingFlow(final Activity activity, final SkuDetails skuDetails, final String skuType, final String oldSku, final String oldSkuToken) {
        final Task<List<Purchase>> result = new Task<>();
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // 设置购买参数
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .setOldSku(oldSku)
                        .setOldSkuPurchaseToken(oldSku == null ? null : oldSkuToken)
                        .build();
                // 启动购买流程
                BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
                int responseCode = billingResult.getResponseCode();
                if (0 == responseCode) {
                    // 开始回调等待
                    pendingCallback = result;
                    pendingType = skuType;
                } else if (1 == responseCode) {
                    // Code 1 cancels the task instead of failing it.
                    result.setCancelled();
                } else {
                    result.setError(new BillingResultException(responseCode, billingResult.getDebugMessage()));
                }
            }
        });
        return result;
    }

    /**
     * Both queries run in the executor's background step, and their results are grouped by SKU
     * into one map. An in-app query error is skipped and leaves no in-app keys. A subscription
     * error fails the task and returns null, which onPostExecute ignores, so the cache stays as it
     * was.
     */
    public final void queryPurchasesAsync(final Task<Map<String, List<Purchase>>> result) {
        TaskExecutor.getInstance().execute(null, new TaskCallback<Void, Map<String, List<Purchase>>>() {
            @Nullable
            @Override
            public Map<String, List<Purchase>> doInBackground(@Nullable Void param) {
                Map<String, List<Purchase>> map = new HashMap<>();
                Purchase.PurchasesResult resultInApp = billingClient.queryPurchases("inapp");
                if (resultInApp.getResponseCode() == 0) {
                    List<Purchase> purchasesInApp = resultInApp.getPurchasesList();
                    collectPurchases("inapp", purchasesInApp, map);
                }
                // 订阅
                if (areSubscriptionsSupported()) {
                    Purchase.PurchasesResult resultSubs = billingClient.queryPurchases("subs");
                    int responseCode = resultSubs.getResponseCode();
                    if (responseCode == 0) {
                        List<Purchase> purchasesSubs = resultSubs.getPurchasesList();
                        collectPurchases("subs", purchasesSubs, map);
                    } else {
                        result.setError(new BillingResultException(responseCode, resultSubs.getBillingResult().getDebugMessage()));
                        return null;
                    }
                }
                return map;
            }

            @Override
            public void onPostExecute(@Nullable Map<String, List<Purchase>> map) {
                // Only a successful query replaces the cache and restarts the expiry timer.
                if (map != null) {
                    updatePurchaseCache(map);
                    result.setResult(map);
                }
            }
        });
    }


    /**
     * With cacheExpiry still 0 this is false, which sends the first queryPurchases call to the
     * service.
     */
    public final boolean isCacheValid() {
        return System.currentTimeMillis() < cacheExpiry;
    }

    public final void connect() {
        // Returns early when billingClient.isReady() is true or a start is already in progress.
        // Both setup callbacks clear connecting.
        if (billingClient.isReady() || connecting) {
            return;
        }

        connecting = true;

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                onSetupFinished(billingResult);
            }

            @Override
            public void onBillingServiceDisconnected() {
                onBillingDisconnected();
            }
        });
    }

    /**
     * 加入待处理队列
     */
    public final void runWhenConnected(Runnable runnable) {
        runOrQueue(runnable, true);
    }

    /**
     * A null runnable only triggers a drain or a connect. With connectIfNewed set and
     * billingClient.isReady() false, queued work waits for setup. Otherwise one drain is posted.
     */
    public final void runOrQueue(Runnable runnable, boolean connectIfNewed) {
        if (runnable != null) {
            // Queued before any connect, so the drain that follows setup picks it up.
            pendingRunnables.add(runnable);
        }

        // Example: with the client not ready, runWhenConnected(task) queues task and schedules a
        // connect. Code 0 in onSetupFinished then calls runWhenConnected(null), which now posts
        // drainRunnable.
        if (connectIfNewed && !billingClient.isReady()) {
            scheduleConnect();
        } else {
            TaskExecutor.getInstance().post(drainRunnable);
        }
    }

    public Runnable drainRunnable = new Runnable() {
        @Override
        public void run() {
            // 从队列的头部取出一个请求执行，然后继续处理剩余的请求
            Runnable request = pendingRunnables.poll();
            // An empty queue ends the chain without posting again.
            if (request != null) {
                request.run();
                // Re-entering through runWhenConnected checks readiness again; if the connection
                // dropped, the rest of the queue waits for the next setup.
                runWhenConnected(null);
            }
        }
    };


    /**
     * Handles the boilerplate around querying SKU details.
     */
    public final void querySkuDetails(final Task<Map<String, SkuDetails>> result, final String skuId, final String skuType) {
        // Asks for one sku of one type. The returned list is turned into a map keyed by
        // skuDetails.getSku() on the executor before the task completes.
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(Collections.singletonList(skuId));
        params.setType(skuType);

        SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    TaskExecutor.getInstance().execute(null, new TaskCallback<Void, Map<String, SkuDetails>>() {
                        @Nullable
                        @Override
                        public Map<String, SkuDetails> doInBackground(@Nullable Void param) {
                            Map<String, SkuDetails> map = new HashMap<>();
                            // Entries sharing a SKU overwrite each other; a list without the
                            // requested SKU gives an empty map, not an error.
                            for (SkuDetails skuDetails : skuDetailsList) {
                                map.put(skuDetails.getSku(), skuDetails);
                            }
                            return map;
                        }

                        @Override
                        public void onPostExecute(@Nullable Map<String, SkuDetails> skuDetailsMap) {
                            result.setResult(skuDetailsMap);

                        }
                    });
                } else {
                    // A nonzero code fails the task, and the SkuDetailsQueryTask listeners forward
                    // that error to the caller's result.
                    result.setError(new BillingResultException(responseCode, billingResult.getDebugMessage()));
                }
            }
        };
        billingClient.querySkuDetailsAsync(params.build(), listener);
    }


    public final void consumeAndLogPurchases(final List<Purchase> purchases, final String skuType) {
        // Each purchase is acknowledged on its own, and one failure does not stop the others.
        for (final Purchase item : purchases) {
            consumePurchase(item, skuType).addCallback(new Task.ResultCallback<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> result) {
                    if (result.isSucceeded()) {
                        // On success, a PurchaseWrapper is also marked through
                        // setAcknowledged(true).
                        if (item instanceof PurchaseWrapper) {
                            ((PurchaseWrapper) item).setAcknowledged(true);
                        }
                        String.format("订单 %s 确认完成。", item.getOrderId());
                    } else if (result.isFaulted()) {
                        if (result.getError() instanceof BillingResultException) {
                            int code = ((BillingResultException) result.getError()).getResponseCode();
                            String.format("订单 %s 确认失败。code = %d", item.getOrderId(), code);
                        } else {
                            String.format("订单 %s 确认失败。err:%s", item.getOrderId(), result.getError().getMessage());
                        }
                    }
                }
            });
        }
    }
}
