// Stand-in for Play Billing's owned-purchases query (its own builder).
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static QueryPurchasesParams newBuilder() { return new QueryPurchasesParams(); }
    public QueryPurchasesParams setProductType(String type) { return this; }
    public QueryPurchasesParams build() { return this; }
}
