// Stand-in for Branch (io.branch.referral.Branch): its servers can't be reached, so a
// session starts locally and reports the referring params set by a test (none otherwise).
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Branch {
    private static volatile String referringParams = "{}";

    /** Test hook: the referring params later sessions report. */
    public static void setReferringParams(JSONObject params) {
        referringParams = params.toString();
    }

    /** Sets Branch up: nothing to set up without its servers. */
    public static void getAutoInstance(Context context) {
    }

    public static SessionBuilder sessionBuilder(Activity activity) {
        return new SessionBuilder();
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static class SessionBuilder {
        private BranchReferralInitListener callback;

        public SessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        /** Sets the link data: no server resolves it here. */
        public SessionBuilder withData(Uri data) {
            return this;
        }

        /** Starts the session: the listener gets the referring params on the main looper. */
        public void init() {
            final BranchReferralInitListener listener = callback;
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    listener.onInitFinished(new JSONObject(referringParams), null);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
        }

        /** Starts the session again. */
        public void reInit() {
            init();
        }
    }
}
