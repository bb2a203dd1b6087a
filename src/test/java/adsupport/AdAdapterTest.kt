/*
 * Robolectric tests that check what DelegatingAdapter and TaskRunner variants forward to
 * listeners, log under the Ads tag, and store on their operands. Listeners are replaced by
 * reflection proxies that record each call, and log output is read back from ShadowLog.
 */
package adsupport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import app.core.DelegatingAdapter
import app.tasks.TaskRunner
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.r2
import com.applovin.impl.sdk.nativeAd.*
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.internal.util.client.zzt
import com.google.android.gms.ads.internal.util.zzbl
import com.google.android.gms.ads.mediation.*
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.internal.ads.lb
import org.junit.Assert.*
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * True only when some Ads log entry has exactly this message; partial matches do not count.
 */
fun logged(msg: String) = ShadowLog.getLogsForTag("Ads").any { it.msg == msg }

@RunWith(RobolectricTestRunner::class)
class AdAdapterTest {
    val ctx: Context = RuntimeEnvironment.getApplication()
    val adapter = CustomEventAdapter()

    @Test
    fun customEventCallbacksGoToBannerOrNative() {
        val calls = mutableListOf<List<Any?>>()
        // Kind 19 acts as a banner listener: it keeps the loaded view in adapter.a and forwards
        // each callback with adapter as the first argument.
        val b = DelegatingAdapter(19, adapter, recorder<MediationBannerListener>(calls))
        val view = View(ctx)
        b.onAdLoaded(view)
        assertSame(view, adapter.a)
        b.onAdFailedToLoad(3)
        assertEquals(listOf(listOf("onAdLoaded", adapter), listOf("onAdFailedToLoad", adapter, 3)), calls)

        calls.clear()
        // Kind 20 does the same for native listeners and passes the mapper on with onAdLoaded.
        val n = DelegatingAdapter(20, adapter, recorder<MediationNativeListener>(calls))
        val mapper = UnifiedNativeAdMapper()
        n.onAdLoaded(mapper)
        n.onAdClicked()
        assertEquals(listOf(listOf("onAdLoaded", adapter, mapper), listOf("onAdClicked", adapter)), calls)
    }

    /**
     * Each call is recorded as the method name followed by its arguments. Returning null suits
     * these void methods, and orEmpty covers calls without arguments, where args is null.
     */
    inline fun <reified T> recorder(calls: MutableList<List<Any?>>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls.add(listOf(m.name) + args.orEmpty()); null
        } as T

    @Test
    fun loadErrorIsLoggedThenCompletes() {
        val callback = LoadCallback()
        // The error text follows the URL on its own line, and the callback completes with null
        // instead of failing.
        DelegatingAdapter(zzbl(), "http://a", callback).f(lb().apply { a = "timeout" })
        assertTrue(logged("Failed to load URL: http://a\ntimeout"))
        assertTrue(callback.isDone)
        assertNull(callback.get())
    }

    @Test
    fun pingsAnswerSuccess() {
        // Kind 14 has logged the ping by the time zza returns, so this check needs no waiting.
        assertEquals(zzt.SUCCESS, DelegatingAdapter(14, ctx, "UA").zza("http://p1"))
        assertTrue(logged("Pinging URL: http://p1"))
        assertEquals(zzt.SUCCESS, DelegatingAdapter(15, zzf(), ctx).zza("http://p2"))
        // Kind 15's log line appears only later, so the test polls up to 500 times at 10 ms, about
        // 5 seconds, before asserting.
        repeat(500) { if (!logged("Pinging URL: http://p2")) Thread.sleep(10) }
        assertTrue(logged("Pinging URL: http://p2"))
    }

    @Test
    fun taskRunnerHandsOperandsToAdSdk() {
        val activity = AppLovinFullscreenActivity()
        val presenter = r2()
        // Each TaskRunner kind stores its second operand on its first; kinds 3 and 4 fill two
        // different fields of the same activity.
        TaskRunner(3, activity, 7L).run()
        TaskRunner(4, activity, presenter).run()
        assertEquals(7L, activity.a)
        assertSame(presenter, activity.b)
        val loader = b_2()
        TaskRunner(5, loader, AppLovinNativeAdImpl()).run()
        assertNotNull(loader.a)
        val image = ImageView(ctx)
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Kind 6 shows the bitmap in the ImageView through a BitmapDrawable.
        TaskRunner(6, image, bitmap).run()
        assertSame(bitmap, (image.drawable as BitmapDrawable).bitmap)
        val listener = AppLovinAdapterAdViewListener()
        val lad = object : AppLovinAd {}
        TaskRunner(7, listener, lad).run()
        assertSame(lad, listener.a)
    }
}
