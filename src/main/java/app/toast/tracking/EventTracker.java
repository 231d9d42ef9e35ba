package app.toast.tracking;

import android.content.Context;

import com.common.GooglePay;

import io.branch.referral.util.BranchEvent;

/**
 * Logs app events through Branch.
 */
public class EventTracker {

    /**
     * Logs the channel the app was installed from; nothing without an app context.
     */
    public static void logChannel(String channel) {
        Context context = GooglePay.Companion.getAppContext();
        if (context == null) {
            return;
        }
        new BranchEvent("channel").addCustomDataProperty("channel", channel).logEvent(context);
    }
}
