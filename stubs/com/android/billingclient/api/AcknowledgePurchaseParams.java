// Stand-in for Play Billing's acknowledge request (its own builder).
package com.android.billingclient.api;

/**
 * Drops the token, so build never fails as Play Billing's does without one.
 */
public class AcknowledgePurchaseParams {
    public static AcknowledgePurchaseParams newBuilder() { return new AcknowledgePurchaseParams(); }
    public AcknowledgePurchaseParams setPurchaseToken(String token) { return this; }
    public AcknowledgePurchaseParams build() { return this; }
}
