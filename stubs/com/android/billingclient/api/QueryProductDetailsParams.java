// Stand-in for Play Billing's product query (its own builder).
package com.android.billingclient.api;

import java.util.List;

/**
 * Ignores the product type and never checks the list, which Play Billing's builder validates.
 */
public class QueryProductDetailsParams {
    public static class Product {
        String id;

        public static Product newBuilder() { return new Product(); }
        public Product setProductId(String id) { this.id = id; return this; }
        public Product setProductType(String type) { return this; }
        public Product build() { return this; }
    }

    List<Product> products;

    public static QueryProductDetailsParams newBuilder() { return new QueryProductDetailsParams(); }
    public QueryProductDetailsParams setProductList(List<Product> products) { this.products = products; return this; }
    public QueryProductDetailsParams build() { return this; }
}
