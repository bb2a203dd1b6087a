/*
 * Holds one Purchase for the library's consume and acknowledge callbacks, which pass back only a
 * BillingResult. It forwards each result together with that purchase to BillingPlugin, so success
 * is reported with the right product id.
 */
package com.obraren.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

public final class PurchaseResponseListener implements AcknowledgePurchaseResponseListener, ConsumeResponseListener {

    private final Purchase purchase;

    public PurchaseResponseListener(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {            
        BillingPlugin.onAcknowledgeFinished(purchase, billingResult);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {        
        BillingPlugin.onConsumeFinished(purchase, billingResult, purchaseToken);
    }
}
