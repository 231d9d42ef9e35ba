// Stand-in for Branch's BranchEvent (short name g.a.a.k0.a): with no servers, logging an event writes it to the Android
// log (tag "Branch").
package g.a.a.k0;

import android.content.Context;
import android.util.Log;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    private final JSONObject event = new JSONObject();

    public a(String name) {
        put("name", name);
    }

    public a(BRANCH_STANDARD_EVENT event) {
        this(event.name());
    }

    private a put(String key, String value) {
        try {
            event.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Sets the transaction id. */
    public a j(String transactionId) {
        return put("transaction_id", transactionId);
    }

    /** Sets the currency. */
    public a i(String currency) {
        return put("currency", currency);
    }

    /** Adds a custom data property. */
    public a f(String key, String value) {
        return put(key, value);
    }

    /** Logs the event. */
    public void h(Context context) {
        Log.i("Branch", event.toString());
    }
}
