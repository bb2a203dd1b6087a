// Stand-in for Play Billing's purchase record.
package com.android.billingclient.api;

import java.util.List;

/**
 * Built straight from fields, whereas Play Billing's Purchase is parsed from its JSON and
 * signature.
 */
public class Purchase {
    public interface PurchaseState { int PURCHASED = 1, PENDING = 2; }

    private final int state;
    private final boolean acknowledged;
    private final List<String> products;
    private final long time;
    private final String token, orderId;

    public Purchase(int state, boolean acknowledged, List<String> products, long time, String token, String orderId) {
        this.state = state;
        this.acknowledged = acknowledged;
        this.products = products;
        this.time = time;
        this.token = token;
        this.orderId = orderId;
    }

    public int getPurchaseState() { return state; }
    public boolean isAcknowledged() { return acknowledged; }
    public List<String> getProducts() { return products; }
    public long getPurchaseTime() { return time; }
    public String getPurchaseToken() { return token; }
    public String getOrderId() { return orderId; }
}
