/*
 * Connects the app to the Branch SDK. It starts Branch for an application context, opens or
 * re-opens a session for an activity, and records billing purchases as Branch events. Both session
 * starts share one callback, which passes a non-empty referring channel to the event tracker on a
 * background executor. Purchase updates enter through onPurchasesUpdated, which looks up the
 * product details of the first purchase asynchronously and then hands the purchase and its details
 * to logPurchaseEvents. Both purchase paths stop early while GooglePay has no app context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.common.GooglePay;

import app.billing.BillingManager;
import app.core.task.Task;
import app.core.task.TaskExecutor;
import app.toast.tracking.EventTracker;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class BranchHelper {

    public static void initBranch(Context context) {
        Branch.getAutoInstance(context);
    }

    public static void initSession(Activity context) {
        Branch.sessionBuilder(context)
                .withCallback(branchCallback)
                .reInit();
    }

    /**
     * Passes the URI of the intent that launched the activity to the session, and calls init()
     * where initSession calls reInit().
     */
    public static void initSessionFromIntent(Activity context) {
        Branch.sessionBuilder(context)
                .withCallback(branchCallback)
                .withData(context.getIntent().getData())
                .init();

    }

    // Reports the referring channel once the Branch session has started.
    public static final Branch.BranchReferralInitListener branchCallback = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(@Nullable JSONObject referringParams, @Nullable BranchError error) {
            if (error == null) {
                referringParams.toString();
                // A missing key yields the empty default, which the next check treats as nothing
                // to report.
                String channel = referringParams.optString("~channel", "");
                if (!TextUtils.isEmpty(channel)) {
                    // Tracking runs on the shared executor, so the callback does not wait for it.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            EventTracker.logChannel(channel);
                        }
                    });
                }

            } else {
                error.getMessage();
            }
        }
    };

    public static void logPurchaseEvents(Purchase purchase, final SkuDetails skuDetails) {
        Context context = GooglePay.Companion.getAppContext();
        if (context == null) {
            return;
        }

        // Both events carry the same order ID and currency, so one purchase is recorded once as a
        // trial start and once as a purchase.
        new BranchEvent(BRANCH_STANDARD_EVENT.START_TRIAL)
                .setTransactionID(purchase.getOrderId())
                .setCurrency(skuDetails.getPriceCurrencyCode())
                .addCustomDataProperty("registrationID", "12345")
                .logEvent(context);

        new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                .setTransactionID(purchase.getOrderId())
                .setCurrency(skuDetails.getPriceCurrencyCode())
                .addCustomDataProperty("registrationID", "12345")
                .logEvent(context);

    }

    public static void onPurchasesUpdated(final Task<List<Purchase>> task) {
        final Context context = GooglePay.Companion.getAppContext();
        if (context == null) {
            return;
        }
        if (task.isSucceeded()) {
            // Only the first purchase is reported, and an empty list logs nothing.
            if (task.getResult().size() != 0) {
                final Purchase purchase = task.getResult().get(0);
                try {
                    // If getSkuDetails throws IOException, no callback is attached and no events
                    // are logged.
                    BillingManager.getInstance().getSkuDetails(purchase.getSku()).addCallback(new Task.ResultCallback<SkuDetails>() {
                        @Override
                        public void onComplete(Task<SkuDetails> task) {
                            // Runs when the details lookup completes, pairing its result with the
                            // captured purchase.
                            BranchHelper.logPurchaseEvents(purchase, task.getResult());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
