// Stand-in for the Google Play Billing client's BillingResult: a response code and its message.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    /** The response code: 0 ok, 1 user cancelled, 3 billing unavailable, 8 item not owned. */
    public int getResponseCode() {
        return responseCode;
    }
}
