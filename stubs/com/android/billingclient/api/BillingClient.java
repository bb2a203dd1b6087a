// Stand-in for Play Billing's client: answers unpaid, products from products.properties.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * Answers every call at once with OK and contacts no Play service, unlike Play Billing; product
 * details come from products.properties, and launchBillingFlow shows no purchase screen and
 * reports USER_CANCELED unless testPurchases is set.
 */
public class BillingClient {
    public interface ProductType { String INAPP = "inapp"; }
    public interface BillingResponseCode { int OK = 0, USER_CANCELED = 1; }

    /** Set only by a test: purchases that launchBillingFlow delivers and queryPurchasesAsync owns. */
    public static List<Purchase> testPurchases = Collections.emptyList();

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    private PurchasesUpdatedListener listener;
    private boolean ready;

    public static BillingClient newBuilder(Context context) { return new BillingClient(); }
    public BillingClient setListener(PurchasesUpdatedListener l) { listener = l; return this; }
    public BillingClient enablePendingPurchases(PendingPurchasesParams p) { return this; }
    public BillingClient enableAutoServiceReconnection() { return this; }
    public BillingClient build() { return this; }

    public boolean isReady() { return ready; }
    public void endConnection() { ready = false; }

    public void startConnection(BillingClientStateListener l) {
        ready = true;
        l.onBillingSetupFinished(OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        Properties data = new Properties();
        try {
            data.load(new InputStreamReader(BillingClient.class.getResourceAsStream("products.properties"), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) {
            String row = data.getProperty(p.id);
            if (row != null) {
                String[] f = row.split("\\|");
                found.add(new ProductDetails(f[0], Long.parseLong(f[1]), f[2]));
            }
        }
        l.onProductDetailsResponse(OK, new QueryProductDetailsResult(found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (testPurchases.isEmpty()) listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, ""), null);
        else listener.onPurchasesUpdated(OK, testPurchases);
        return OK;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(OK, testPurchases);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        l.onConsumeResponse(OK, params.token);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(OK);
    }
}
