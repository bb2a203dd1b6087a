// Stand-in for Play Billing's result: a response code and a debug message.
package com.android.billingclient.api;

public class BillingResult {
    private final int code;
    private final String debugMessage;

    public BillingResult(int code, String debugMessage) {
        this.code = code;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return code; }
    public String getDebugMessage() { return debugMessage; }
}
