package com.common.googlepay.pay;

/**
 * A billing response code other than ok, with its message.
 */
public class BillingResultException extends Exception {
    private final int responseCode;

    public BillingResultException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
