/*
 * Bridges Google Play Billing to a Unity scene. Static entry points called from Unity start the
 * connection, query prices, launch purchases and re-check owned purchases, and every outcome goes
 * back as a string message to the GameObject named in unityGameObject. One static BillingClient is
 * shared by all methods, and initializeBilling must have connected it, because every other entry
 * point checks isReady first and reports failure otherwise. Purchases from the purchase flow and
 * from checkRefund both go through handlePurchase, which consumes or acknowledges each one.
 * Success is reported when that call completes, or at once for a non-consumable that is already
 * acknowledged.
 */
package com.obraren.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class BillingPlugin {

    private static final String TAG = "BillingPlugin";
    private static final String CallMethod = "OnRefundCheckResult";
    /**
     * Shared by every method. It is null until initializeBilling runs, and initializeBilling
     * replaces it when an existing client is not ready.
     */
    private static BillingClient billingClient;

    /**
     * Every UnitySendMessage call sends to this object. checkRefund and setUnityGameObject
     * overwrite it, so later callbacks from any flow go to the new object.
     */
    private static String unityGameObject = "PurchaserManager"; // GameObject nhận callback trong Unity

    /**
     * purchaseProduct compares only against TYPE_CONSUMABLE, so any other type value, including
     * TYPE_NON_CONSUMABLE, adds nothing to the set.
     */
    private static final int TYPE_CONSUMABLE = 1;
    private static final int TYPE_NON_CONSUMABLE = 2;
    /**
     * Starts empty and grows for the life of the process as consumable purchases are started.
     * isConsumable also matches certain id substrings, so a product started in an earlier process
     * can still be consumed.
     */
    private static final Set<String> CONSUMABLE_PRODUCTS = new HashSet<>(Arrays.asList(
    ));

    // Method gọi từ Unity để đổi GameObject nhận callback
    public static void setUnityGameObject(String gameObject) {
        unityGameObject = gameObject;
    }

    public static String getUnityGameObject() {
        return unityGameObject;
    }
    
    /**
     * Sends to the same OnBillingPluginReady method that the connection uses, and only the payload
     * text tells the two apart: this sends a fixed string, while a ready connection sends "".
     */
    public static void testCallbackToUnity()
    {
        UnityPlayer.UnitySendMessage(unityGameObject, "OnBillingPluginReady", "Hello from Java");
    }

    /**
     * Reports owned in-app purchases to OnRefundCheckResult as JSON. The passed name also becomes
     * the callback target for every later message, not only for this one.
     */
    public static void checkRefund(String gameObjectName){
        unityGameObject = gameObjectName;

        if(billingClient == null || !billingClient.isReady()){
            // Status messages carry an empty productId and purchaseTime 0. Only the per-purchase
            // VALID messages carry a real purchase time.
            sendRefundDataToUnity(unityGameObject, CallMethod, "", 0, "BILLING_NOT_READY");
            return;
        }

        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        billingClient.queryPurchasesAsync(params, (result, purchases) -> onRefundQueried(result, purchases));
    }
    
    /**
     * Sends one VALID message for each purchased, acknowledged item and passes unacknowledged ones
     * back to handlePurchase. It then sends one QUERY_OK summary that lists the ids of every
     * returned purchase, pending ones included. For example, [a] acknowledged and [b,c] pending
     * gives a VALID message for "a" and QUERY_OK with "a,b,c". A non-OK code gives a single ERROR
     * message.
     */
    private static void onRefundQueried(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Xử lý purchase chưa xác nhận
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (purchase.isAcknowledged()) {
                        sendRefundDataToUnity(unityGameObject, CallMethod,
                            listToString(purchase.getProducts()),
                            purchase.getPurchaseTime(),
                            "VALID");
                    } else {
                        // Chưa xác nhận → xử lý lại
                        handlePurchase(purchase);
                    }
                }
            }

            // Trả về thông tin refund
            StringBuilder productIds = new StringBuilder();
            // Purchases with no product ids are skipped, so the summary gets no empty entries or
            // doubled commas.
            for (Purchase p : purchases) {
                String ids = listToString(p.getProducts());
                if (!ids.isEmpty()) {
                    if (productIds.length() > 0) productIds.append(",");
                    productIds.append(ids);
                }
            }

            sendRefundDataToUnity(unityGameObject, CallMethod, productIds.toString(), 0, "QUERY_OK");

        } else {
            sendRefundDataToUnity(unityGameObject, CallMethod, "", 0, "ERROR");
        }
    }

    /**
     * Joins the ids with commas and no spaces, so ["x","y"] becomes "x,y". A null or empty list
     * gives "", which the summary loop uses to skip the entry.
     */
    private static String listToString(List<String> s) {
        String ids = "";
        if (s != null && s.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < s.size(); i++) {
                sb.append(s.get(i));
                if (i < s.size() - 1) {
                    sb.append(",");
                }
            }
            ids = sb.toString();
        }
        return ids;
    }
    
    /**
     * If building the JSON throws, the stack trace is printed and Unity receives nothing for this
     * call.
     */
    private static void sendRefundDataToUnity(String objectName, String method, String productIds, long purchaseTime, String reason) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productIds);
            json.put("purchaseTime", purchaseTime);
            json.put("refundReason", reason);

            UnityPlayer.UnitySendMessage(objectName, method, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Khởi tạo BillingClient
    public static void initializeBilling(Context context) {
        // A ready client is reused and Unity is told at once. A client that exists but is not
        // ready is closed and dropped, so a fresh one is built with the current context.
        if (billingClient != null) {
            if(billingClient.isReady())
            {
                UnityPlayer.UnitySendMessage(unityGameObject, "OnBillingPluginReady", "");
                return;
            }
            billingClient.endConnection();
            billingClient = null;
        }

        // Purchase flow results go to onPurchasesUpdated. Pending one-time purchases are enabled,
        // so handlePurchase has to deal with the PENDING state.
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchases)
                        -> onPurchasesUpdated(billingResult, purchases))
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts().build())
                .enableAutoServiceReconnection()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Unity is notified only when setup succeeds. A failed setup or a disconnect sends
                // nothing, so Unity gets no reply in those cases.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    UnityPlayer.UnitySendMessage(unityGameObject, "OnBillingPluginReady", "");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    // Query giá sản phẩm
    public static void queryPrice(String productId) {
        if(billingClient == null || !billingClient.isReady()) {

            // The failure reply is the product id followed by a bar and nothing else, both here
            // and in onPriceQueried. Unity can tell failure from success by the missing fields.
            UnityPlayer.UnitySendMessage(unityGameObject, "OnQueryPriceResult",
                    productId + "|");
            return;
        }

        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                ))
                .build();

        billingClient.queryProductDetailsAsync(queryParams, (result, details) ->
            onPriceQueried(productId, result, details));
    }

    // Callback query giá: productId|price|amount|currency
    private static void onPriceQueried(String productId, BillingResult result, QueryProductDetailsResult details) {
        if(result.getResponseCode() != BillingClient.BillingResponseCode.OK) 
        {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnQueryPriceResult",
                    productId + "|");
            return;
        }
        
        List<ProductDetails> productDetailsList = details.getProductDetailsList();
        if (productDetailsList != null && !productDetailsList.isEmpty()) {
            ProductDetails productDetails = productDetailsList.get(0);

            String priceStr = "";
            double amount = 0.0;
            String currency = "";

            // Without one-time offer details the reply still has four fields, with empty price,
            // amount 0.0 and empty currency, for example "gems||0.0|".
            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                priceStr = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                // Micros are divided by one million, so 990000 becomes 0.99. The double is then
                // appended as text.
                amount = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1_000_000.0;
                currency = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            }

            UnityPlayer.UnitySendMessage(unityGameObject, "OnQueryPriceResult",
                productId + "|" + priceStr + "|" + amount + "|" + currency);

        } 
        else
        {
             UnityPlayer.UnitySendMessage(unityGameObject, "OnQueryPriceResult",
                    productId + "|"); 
        }

    }

     /**
      * A consumable type records the product before the flow starts. The flow itself begins only
      * after the product details arrive asynchronously.
      */
     public static void purchaseProduct(String productId, int type) {
        if (billingClient == null || !billingClient.isReady()) {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseFailed", "BillingClient not ready");
            return;
        }

        if (type == TYPE_CONSUMABLE) {
            if (!CONSUMABLE_PRODUCTS.contains(productId)) {
                CONSUMABLE_PRODUCTS.add(productId);
            }
        }

        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                ))
                .build();

        billingClient.queryProductDetailsAsync(queryParams, (billingResult, queryProductDetailsResult) -> 
            onProductDetailsQueried(billingResult, queryProductDetailsResult));
    }

     /**
      * Only the first returned entry is used, which matches the single product that was requested.
      */
     private static void onProductDetailsQueried(BillingResult billingResult,
                                         QueryProductDetailsResult queryProductDetailsResult) {
        List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();

        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK ||
            productDetailsList == null || productDetailsList.isEmpty()) {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseFailed", "Product not found or error");
            return;
        }

        if (productDetailsList.isEmpty()) {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseFailed", "Product not found");
            return;
        }

        ProductDetails productDetails = productDetailsList.get(0);

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                ))
                .build();

        // Unity's current activity hosts the purchase screen. A non-OK launch result is reported
        // at once, while the result of a launched flow arrives later in onPurchasesUpdated.
        Activity activity = UnityPlayer.currentActivity;
        BillingResult flowResult = billingClient.launchBillingFlow(activity, billingFlowParams);

        if (flowResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseFailed",
                    flowResult.getResponseCode() + "|" + flowResult.getDebugMessage());
        }
    }

    // Xử lý purchase callback
    private static void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK code with a null list does not match the first two branches, so the last branch
        // reports it as OnPurchaseFailed carrying the OK code.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseFailed", "USER_CANCELED");
        } else {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseFailed",
                    billingResult.getResponseCode() + "|" + billingResult.getDebugMessage());
        }
    }

    // Xử lý purchase
    private static void handlePurchase(Purchase purchase) {
        // A pending purchase is reported as OnPurchaseFailed with "PENDING". If a later
        // checkRefund finds it purchased and not yet acknowledged, it comes back here and is
        // handled again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseFailed", "PENDING");
            return;
        }

        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;

        // Only the first product id decides between consume and acknowledge, and it is also the id
        // reported on success.
        String productId = purchase.getProducts().get(0); 

        if (isConsumable(productId)) {
            consumePurchaseIfNeeded(purchase);
        } else {
            acknowledgePurchaseIfNeeded(purchase);
        }
    }

    private static boolean isConsumable(String productId) {
        if (CONSUMABLE_PRODUCTS.contains(productId)) {
            return true;
        }

        // Case-sensitive substring match, so ids such as "coin_100" or "starter_pack" count as
        // consumable even if they were never started with TYPE_CONSUMABLE.
        if(productId.contains("hint")
        || productId.contains("coin")
        || productId.contains("pack"))
        {
            return true;
        }

        return false;
    }

    /**
     * Consumes without checking the acknowledged flag. The result reaches onConsumeFinished
     * through PurchaseResponseListener.
     */
    private static void consumePurchaseIfNeeded(Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        billingClient.consumeAsync(params, new PurchaseResponseListener(purchase));
    }

    /**
     * An unacknowledged purchase is acknowledged and reported when the call returns. One that is
     * already acknowledged is reported as a success at once.
     */
    private static void acknowledgePurchaseIfNeeded(Purchase purchase) {
        if (!purchase.isAcknowledged() && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.acknowledgePurchase(params, new PurchaseResponseListener(purchase));
        } else if (purchase.isAcknowledged()) {
            sendPurchaseSuccess(purchase);
        }
    }

    /**
     * Sends "productId|orderId". A null or empty order id falls back to the purchase token.
     */
    private static void sendPurchaseSuccess(Purchase purchase) {
        String productId = purchase.getProducts().get(0);
        String orderId = purchase.getOrderId();
        if (orderId == null || orderId.isEmpty()) {
            orderId = purchase.getPurchaseToken();
        }
        String message = productId + "|" + orderId;
        UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseSuccess", message);
    }

    // Callbacks from PurchaseResponseListener
    public static void onConsumeFinished(Purchase purchase, BillingResult billingResult, String purchaseToken) {        

        // Runs after consumeAsync. Its messages use the same formats as the acknowledge path, so
        // Unity cannot tell which of the two ran.
        int code = billingResult.getResponseCode();
        String msg = billingResult.getDebugMessage();

        if (code == BillingClient.BillingResponseCode.OK) {
            sendPurchaseSuccess(purchase);
        } else {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseFailed", code + "|" + msg);
        }
    }

    public static void onAcknowledgeFinished(Purchase purchase, BillingResult billingResult) {
        int code = billingResult.getResponseCode();
        String msg = billingResult.getDebugMessage();

        if (code == BillingClient.BillingResponseCode.OK) {
            sendPurchaseSuccess(purchase);
        } else {
            UnityPlayer.UnitySendMessage(unityGameObject, "OnPurchaseFailed", code + "|" + msg);
        }
    }
}
