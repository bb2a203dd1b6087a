// Stand-in for Play Billing's pending-purchases setting (its own builder).
package com.android.billingclient.api;

public class PendingPurchasesParams {
    public static PendingPurchasesParams newBuilder() { return new PendingPurchasesParams(); }
    public PendingPurchasesParams enableOneTimeProducts() { return this; }
    public PendingPurchasesParams build() { return this; }
}
