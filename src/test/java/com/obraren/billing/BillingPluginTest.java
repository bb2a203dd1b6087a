/*
 * Drives the static billing plugin under Robolectric and checks the exact messages it sends to
 * Unity, which arrive as printed lines of the form GameObject.Method(payload). Each test starts
 * disconnected: setUp clears the static client by reflection, empties the purchases the billing
 * client hands back, sets the default game object to U and redirects System.out into a buffer.
 * Tests call connect when they need a ready client, then compare the buffer with expect, which
 * also clears it so that each check sees only new messages.
 */
package com.obraren.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingPluginTest {
    /**
     * Kept so that tearDown can restore the real stream after setUp redirects it.
     */
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private Field client;

    @Before
    public void setUp() throws Exception {
        // The static client survives between tests in the same JVM, so it is set to null here;
        // without this, the not-ready cases would find a connected client left by an earlier test.
        client = BillingPlugin.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        client.set(null, null);
        // Purchases the billing client reports in these tests; an empty list means no purchase
        // updates unless a test sets some.
        BillingClient.testPurchases = List.of();
        BillingPlugin.setUnityGameObject("U");
        // Autoflush is on so that every printed message is in the buffer before expect reads it.
        System.setOut(new PrintStream(sent, true));
    }

    @After
    public void tearDown() {
        System.setOut(out);
    }

    private void expect(String... lines) {
        // Each expected message ends in a newline, the last one too: expect("a", "b") wants
        // "a\nb\n".
        assertEquals(String.join("\n", lines) + "\n", sent.toString());
        sent.reset();
    }

    private void connect() {
        BillingPlugin.initializeBilling(RuntimeEnvironment.getApplication());
        // Drops the ready message so that tests compare only what follows.
        sent.reset();
    }

    private static Purchase bought(String id, int state, boolean acked, String orderId) {
        // The fixed 42 is the purchase time that checkRefund reports. The token "tok-" plus the id
        // is what a success message carries when the order id is empty.
        return new Purchase(state, acked, List.of(id), 42, "tok-" + id, orderId);
    }

    @Test
    public void gameObjectAndPing() {
        BillingPlugin.setUnityGameObject("Shop");
        assertEquals("Shop", BillingPlugin.getUnityGameObject());
        BillingPlugin.testCallbackToUnity();
        expect("Shop.OnBillingPluginReady(Hello from Java)");
    }

    @Test
    public void initializeOnceThenReportsReadyAgain() throws Exception {
        BillingPlugin.initializeBilling(RuntimeEnvironment.getApplication());
        Object first = client.get(null);
        // A second initialize keeps the same client object yet reports ready again, hence the two
        // messages.
        BillingPlugin.initializeBilling(RuntimeEnvironment.getApplication());
        assertSame(first, client.get(null));
        expect("U.OnBillingPluginReady()", "U.OnBillingPluginReady()");
    }

    @Test
    public void queryPrice() {
        BillingPlugin.queryPrice("coin_100");
        // Without a client, the answer is the id followed by an empty field after the bar. Once
        // connected, a known id gets display price, amount and currency, while an unknown one
        // still gets the empty form.
        expect("U.OnQueryPriceResult(coin_100|)");
        connect();
        BillingPlugin.queryPrice("coin_100");
        BillingPlugin.queryPrice("gems");
        expect("U.OnQueryPriceResult(coin_100|$0.99|0.99|USD)", "U.OnQueryPriceResult(gems|)");
    }

    @Test
    public void purchaseUnpaidOrFailing() {
        BillingPlugin.purchaseProduct("noads", 2);
        expect("U.OnPurchaseFailed(BillingClient not ready)");
        connect();
        BillingPlugin.purchaseProduct("gems", 2);
        BillingPlugin.purchaseProduct("noads", 2);
        // In order: a product the client does not know, then a known one whose purchase flow ends
        // with USER_CANCELED here.
        expect("U.OnPurchaseFailed(Product not found or error)", "U.OnPurchaseFailed(USER_CANCELED)");
    }

    @Test
    public void purchaseDelivered() {
        connect();
        BillingClient.testPurchases = List.of(bought("coin_100", Purchase.PurchaseState.PURCHASED, false, "GPA.1"),
                bought("noads", Purchase.PurchaseState.PURCHASED, false, ""),
                bought("hint_pack", Purchase.PurchaseState.PENDING, false, null));
        // One purchase call reports every purchase in the list, not only noads. Purchased items
        // report the order id, or the token when the order id is empty, and the pending one fails
        // with PENDING.
        BillingPlugin.purchaseProduct("noads", 2);
        expect("U.OnPurchaseSuccess(coin_100|GPA.1)", "U.OnPurchaseSuccess(noads|tok-noads)",
                "U.OnPurchaseFailed(PENDING)");
    }

    @Test
    public void checkRefund() {
        // Refund results go to the game object passed in, R here, not to U. Before connecting, the
        // reply is a JSON object with an empty id, time 0 and BILLING_NOT_READY.
        BillingPlugin.checkRefund("R");
        expect("R.OnRefundCheckResult({\"productId\":\"\",\"purchaseTime\":0,\"refundReason\":\"BILLING_NOT_READY\"})");
        connect();
        BillingClient.testPurchases = List.of(bought("noads", Purchase.PurchaseState.PURCHASED, true, "GPA.2"),
                bought("hint_pack", Purchase.PurchaseState.PENDING, false, null));
        // The acknowledged purchase yields a VALID entry with its time. A final QUERY_OK entry
        // follows, listing all product ids joined by commas (pending ones included) with time 0.
        BillingPlugin.checkRefund("R");
        expect("R.OnRefundCheckResult({\"productId\":\"noads\",\"purchaseTime\":42,\"refundReason\":\"VALID\"})",
                "R.OnRefundCheckResult({\"productId\":\"noads,hint_pack\",\"purchaseTime\":0,\"refundReason\":\"QUERY_OK\"})");
    }
}
