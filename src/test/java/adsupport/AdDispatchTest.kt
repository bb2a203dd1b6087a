/*
 * Drives DispatchTask and DispatchRunnable with a kind number plus fixture arguments under
 * Robolectric, then checks the side effect each kind must leave on those arguments or on shared
 * fields. The same number means a different branch in each class: 23 and 24 appear in both, with
 * different argument types. The three-argument DispatchRunnable calls go through the run helper.
 * The test that flips the shared flag yl.Vb.a puts it back to false, so later tests see it off.
 */
package adsupport

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.webkit.WebView
import app.dispatch.DispatchTask
import app.dispatch2.DispatchRunnable
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.ads.internal.overlay.zzz
import com.google.android.gms.ads.internal.util.client.zzu
import com.google.android.gms.ads.nonagon.signalgeneration.*
import com.google.android.gms.internal.ads.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdDispatchTest {
    val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Shorthand for the three-argument DispatchRunnable form; kind comes first and either payload
     * may be null.
     */
    fun run(kind: Int, primary: Any?, secondary: Any?) = DispatchRunnable(kind, primary, secondary).run()

    @Test
    fun overlayCommandReachesEngine() {
        val overlay = zzz()
        val params = hashMapOf<String, Any?>("t" to 1)
        // This run happens before overlay.c is set, so kind 23 must finish without throwing while
        // that field is still unset; only the second run is checked.
        DispatchTask(23, overlay, "play", params).run()
        overlay.c = k20(View(ctx))
        DispatchTask(23, overlay, "play", params).run()
        // assertSame requires the very map passed in, not a copy, to be stored under the command
        // name "play".
        assertSame(params, overlay.c.i["play"])
    }

    @Test
    fun queryInfoForBannerHasCookieFlag() {
        val extras = Bundle()
        val callback = mm()
        // The extras Bundle is changed in place: it must gain "accept_3p_cookie" and then become
        // the AdMob adapter extras of the banner request given to the callback.
        DispatchTask(24, TaggingLibraryJsInterface(ctx, WebView(ctx)), extras, callback).run()
        assertTrue(extras.containsKey("accept_3p_cookie"))
        assertEquals(AdFormat.BANNER, callback.a.format)
        assertSame(extras, callback.a.request.extras[AdMobAdapter::class.java])
    }

    @Test
    fun requestGetsUsableSignalOrWaits() {
        val generator = zzj(ctx)
        val request = Pair("id", "cb")
        DispatchTask(25, generator, null, request).run()
        // Neither a missing entry under key false nor zzl(0) is used: both runs queue the request,
        // and the list keeps the same Pair twice.
        generator.a[false] = zzl(0)
        DispatchTask(25, generator, null, request).run()
        assertEquals(listOf(request, request), generator.b[false])
        // With zzl(Long.MAX_VALUE) stored the third run does not queue (size stays 2), and a
        // message naming both the signal and the request is expected.
        generator.a[false] = zzl(Long.MAX_VALUE)
        DispatchTask(25, generator, null, request).run()
        assertEquals(2, generator.b[false]!!.size)
        assertTrue(logged("Signal ${generator.a[false]} for $request"))
    }

    @Test
    fun reportGetsBaseActionAndFullPairs() {
        val reporter = qg0().apply { a["base"] = "1" }
        // Pairs with an empty key or empty value are dropped, and a repeated key keeps its last
        // value, so "k" ends as "w" and only "k" joins the base entry and "action".
        val pairs = arrayOf<Pair<*, *>>(Pair("k", "v"), Pair("", "x"), Pair("e", ""), Pair("k", "w"))
        DispatchTask(99, reporter, "click", pairs).run()
        assertEquals(mapOf("base" to "1", "action" to "click", "k" to "w"), reporter.c)
        // The reporter's own map a must stay as it was; the merged entries go to c only.
        assertEquals(mapOf("base" to "1"), reporter.a)
    }

    @Test
    fun urlsArePinged() {
        run(5, zzu(), "http://u5")
        // Kind 17 pings through the zzu held in the reporter's d field, while kind 5 takes the zzu
        // as its own argument.
        run(17, qg0().apply { d = zzu() }, "http://u17")
        assertTrue(logged("Pinging URL: http://u5") && logged("Pinging URL: http://u17"))
    }

    @Test
    fun audioManagerIsKeptThenUsed() {
        val audio = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val player = yd0()
        // Kind 7 keeps the context's AudioManager in y00.a and gives the player the music stream
        // volume, 5, set just above.
        run(7, ctx, player)
        assertSame(audio, y00.a)
        assertEquals(5, player.b)
    }

    @Test
    fun eventsReachPlayerAndWebView() {
        // With no player in g the event is dropped without throwing.
        run(8, zzcix(), "no player")
        val player = zzcht()
        run(8, zzcix().apply { g = player }, "boom")
        // The error reaches the player as alternating strings: event name "error", then "what" and
        // "extra" with their values.
        assertArrayEquals(arrayOf("error", "what", "ExoPlayerAdapter error", "extra", "boom"), player.a)
        val web = k20(View(ctx))
        val params = hashMapOf("a" to "b")
        run(10, z20().apply { a = web }, params)
        assertSame(params, web.i["pubVideoCmd"])
    }

    @Test
    fun runnablesRunOnTheirExecutors() {
        val latch = CountDownLatch(1)
        var thread: Thread? = null
        // Kind 11 must hand the runnable to another thread; the latch waits up to five seconds for
        // it.
        run(11, r40(), Runnable { thread = Thread.currentThread(); latch.countDown() })
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertNotSame(Thread.currentThread(), thread)
        val task = zz()
        // The executor adds 10 before running the task, so b reaches 11 only if kind 18 sends the
        // task through jh0.i.
        run(18, jh0().apply { i = Executor { task.b += 10; it.run() } }, task)
        assertEquals(11, task.b)
    }

    @Test
    fun errorGoesToFullOrSampledReporterByFlag() {
        val reporter = i50().apply { a = ctx }
        val (full, sampled) = List(2) { RuntimeException() }
        try {
            // The flag is shared, so the finally block resets it even if a run throws.
            yl.Vb.a = true
            run(12, reporter, full)
            yl.Vb.a = false
            run(12, reporter, sampled)
        } finally {
            yl.Vb.a = false
        }
        // With the flag on the exception goes to qw.c; with it off, to qw.d.
        assertSame(full, qw.c.g)
        assertSame(sampled, qw.d.g)
    }

    @Test
    fun handOffsReachTheirTargets() {
        val view = td0()
        val controller = vc0()
        DispatchRunnable(controller, view).run()
        assertSame(view, controller.a)
        val error = zze()
        val l = List(3) { sn0() }
        // Kinds 23, 24 and 25 reach an sn0 through different chains of fields, and each sn0 must
        // hold the same zze instance.
        run(23, s_2().apply { f = p80().apply { d = us0().apply { d = l[0] } } }, error)
        run(24, ar0().apply { d = l[1] }, error)
        run(25, s_2().apply { f = qr0().apply { e = l[2] } }, error)
        l.forEach { assertSame(error, it.a) }
        val target = xt0()
        val t = tt0()
        // Kind 27 passes t on through p80.f and its c field, wrapped in a vf on the target.
        run(27, p80().apply { f = xt0().apply { c = target } }, t)
        assertSame(t, (target.a as vf).a)
    }
}
