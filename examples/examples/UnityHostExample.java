/*
 * Plays the Unity host for the billing plug-in under Robolectric: it registers the receiving game
 * object, initializes billing, then runs two price queries, a purchase, a refund check and a test
 * callback in order.
 */
package examples;

import android.app.Activity;

import com.obraren.billing.BillingPlugin;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does Unity's part only: a real activity, then the plug-in's calls; UnityPlayer prints each message sent back. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // setup() runs the activity through create, start and resume, so billing starts with a
        // live activity.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingPlugin.setUnityGameObject("PurchaserManager");
        BillingPlugin.initializeBilling(UnityPlayer.currentActivity);
        BillingPlugin.queryPrice("coin_100");
        BillingPlugin.queryPrice("gems_999");
        BillingPlugin.purchaseProduct("noads", 2);
        BillingPlugin.checkRefund("PurchaserManager");
        BillingPlugin.testCallbackToUnity();
    }
}
