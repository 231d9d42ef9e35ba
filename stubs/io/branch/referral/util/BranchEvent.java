// Stand-in for Branch's BranchEvent: with no servers, logging an event writes it to the Android log (tag "Branch").
package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchEvent {
    private final JSONObject event = new JSONObject();

    public BranchEvent(String name) {
        put("name", name);
    }

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this(event.name());
    }

    private BranchEvent put(String key, String value) {
        try {
            event.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public BranchEvent setTransactionID(String transactionId) {
        return put("transaction_id", transactionId);
    }

    public BranchEvent setCurrency(String currency) {
        return put("currency", currency);
    }

    /**
     * Custom keys are stored beside the event name here, not under custom_data as Branch stores
     * them.
     */
    public BranchEvent addCustomDataProperty(String key, String value) {
        return put(key, value);
    }

    public void logEvent(Context context) {
        Log.i("Branch", event.toString());
    }
}
