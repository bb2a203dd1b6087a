// Stand-in for Play Billing's purchase flow request (its own builder).
package com.android.billingclient.api;

import java.util.List;

/**
 * Drops every setting and accepts an empty request, which Play Billing's build rejects.
 */
public class BillingFlowParams {
    public static class ProductDetailsParams {
        public static ProductDetailsParams newBuilder() { return new ProductDetailsParams(); }
        public ProductDetailsParams setProductDetails(ProductDetails d) { return this; }
        public ProductDetailsParams build() { return this; }
    }

    public static BillingFlowParams newBuilder() { return new BillingFlowParams(); }
    public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) { return this; }
    public BillingFlowParams build() { return this; }
}
