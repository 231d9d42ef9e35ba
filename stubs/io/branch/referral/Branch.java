// Stand-in for Branch (io.branch.referral.Branch, callers use its short names): its servers can't be reached, so a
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
    public static void G(Context context) {
    }

    /** A session builder. */
    public static SessionBuilder v0(Activity activity) {
        return new SessionBuilder();
    }

    /** Session start listener. */
    public interface f_2 {
        void a(JSONObject referringParams, g.a.a.d_2 error);
    }

    public static class SessionBuilder {
        private f_2 callback;

        /** Sets the listener. */
        public SessionBuilder c(f_2 callback) {
            this.callback = callback;
            return this;
        }

        /** Sets the link data: no server resolves it here. */
        public SessionBuilder d(Uri data) {
            return this;
        }

        /** Starts the session: the listener gets the referring params on the main looper. */
        public void b() {
            final f_2 listener = callback;
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    listener.a(new JSONObject(referringParams), null);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            });
        }

        /** Starts the session again. */
        public void a() {
            b();
        }
    }
}
