// Stand-in for Play Billing's product details (one-time products only).
package com.android.billingclient.api;

public class ProductDetails {
    public static class OneTimePurchaseOfferDetails {
        private final String formattedPrice, currency;
        private final long micros;

        OneTimePurchaseOfferDetails(String formattedPrice, long micros, String currency) {
            this.formattedPrice = formattedPrice;
            this.micros = micros;
            this.currency = currency;
        }

        public String getFormattedPrice() { return formattedPrice; }
        public long getPriceAmountMicros() { return micros; }
        public String getPriceCurrencyCode() { return currency; }
    }

    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String formattedPrice, long micros, String currency) {
        offer = new OneTimePurchaseOfferDetails(formattedPrice, micros, currency);
    }

    /**
     * Never null here, unlike Play Billing, which returns null for products that are not one-time
     * purchases.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return offer; }
}
