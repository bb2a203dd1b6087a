/*
 * Runs ad rendering and other ad tasks through DispatchRunnable, checking where views, drawables,
 * engine handlers and recorded entries end up. Many branches read the yl flags and the shared
 * gd0.o and yz.d values, so their values are saved when the test object is built and written back
 * after each test, and tu.o.b is reset. Executors that run inline make the results visible as soon
 * as run returns. Delayed work on the main looper is driven through the shadow looper.
 */
package app.dispatch2

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.formats.zza
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel
import com.google.android.gms.internal.ads.*
import dynamic.WrappedObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdRenderingTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    private val flags = listOf(yl.m7, yl.e, yl.L8, yl.Bd, yl.ga, yl.q6, yl.d0)
    /**
     * Order matters: indexes 0 to 6 are the flags, 7 is gd0.o and 8 is yz.d, read back in that
     * order by restore.
     */
    private val saved = flags.map { it.a } + listOf(gd0.o, yz.d)

    @After
    fun restore() {
        flags.forEachIndexed { i, f -> f.a = saved[i] }
        gd0.o = saved[7] as x81
        yz.d = saved[8] as ScheduledThreadPoolExecutor
        // tu.o.b is not in the snapshot and is simply reset to false.
        tu.o.b = false
    }

    private fun run(kind: Int, a: Any?, b: Any?) = DispatchRunnable(kind, a, b).run()

    /**
     * The renderer's executor runs tasks on the calling thread, so rendering is done by the time
     * run returns.
     */
    private fun renderer(assets: zc0) = hd0().apply { c = bd0().apply { b = true }; d = assets; h = Executor { it.run() } }

    @Test
    fun attributionTakesFirstContainerAndMainImageTakesAdScaleType() {
        val box = FrameLayout(ctx)
        val media = FrameLayout(ctx)
        val ad = td0().apply {
            // The attribution container is stored under "3011"; "m1" is a plain View and "m2" a
            // FrameLayout.
            b = FrameLayout(ctx); a["3011"] = box; a["m1"] = View(ctx); a["m2"] = media
            d = WrappedObject(ImageView.ScaleType.FIT_XY)
        }
        val choices = View(ctx)
        val image = ColorDrawable()
        val r = renderer(zc0().apply { d = choices })
        r.j = xc0().apply { a = eo().apply { a = WrappedObject(image) } }
        // Of the names listed, m0 is missing and m1 is a plain View, and the test requires m2's
        // FrameLayout to become r.g.
        gd0.o = x81("m0", "m1", "m2")
        yl.m7.a = true
        DispatchRunnable(r, ad).run()
        assertSame(choices, box.getChildAt(0))
        assertSame(choices, ad.c)
        assertSame(media, r.g)
        // The drawable is shown in a new ImageView inside the media frame, using the ad's FIT_XY
        // scale type.
        val shown = media.getChildAt(0) as ImageView
        assertSame(image, shown.drawable)
        assertEquals(ImageView.ScaleType.FIT_XY, shown.scaleType)
    }

    @Test
    fun attributionIsBuiltIntoWrapperUnderRoot() {
        val root = FrameLayout(ctx)
        val frames = arrayListOf(wn().apply { a = WrappedObject(ColorDrawable()) }, wn().apply { a = WrappedObject(ColorDrawable()) })
        val info = vn().apply { a = "Ad"; b = frames; g = 100; h = 1 }
        gd0.o = x81()
        // With no container in the ad, the attribution is wrapped in a zza added as root's first
        // child.
        DispatchRunnable(renderer(zc0().apply { a = info }), td0().apply { b = root }).run()
        val layout = (root.getChildAt(0) as zza).getChildAt(0) as zzbme
        assertEquals("Ad", (layout.getChildAt(0) as TextView).text.toString())
        // Both frames form an animation that is also the background of the layout's second child;
        // the layout aligns to the parent's right.
        assertEquals(2, layout.a.numberOfFrames)
        assertSame(layout.a, layout.getChildAt(1).background)
        assertEquals(RelativeLayout.TRUE, (layout.layoutParams as RelativeLayout.LayoutParams).rules[RelativeLayout.ALIGN_PARENT_RIGHT])
    }

    @Test
    fun engineLoadsByPathFormWithHandlersAndTimeout() {
        // The engine load timeout is set to 700 ms and is checked as the delay of the next
        // main-looper task.
        yl.e.a = 700
        // The path's form sets the mode: a .js name gives 0 and a page with a script tag, markup
        // gives 2, and anything else gives 1.
        for ((path, mode) in listOf("a.js" to 0, "<html></html>" to 2, "page" to 1)) {
            val listener = ls()
            run(4, ms().apply { b = ctx; c = path }, listener)
            looper.idle()
            val engine = listener.b as cs
            assertEquals(mode, engine.a.c)
            assertEquals(mode == 0, engine.a.b.contains("<script src=\"a.js\">"))
            assertTrue(engine.b["/jsLoaded"] is es && engine.b["/requestReload"] is fs)
            assertEquals(700, looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis())
        }
    }

    @Test
    fun engineCreationFailureReachesListener() {
        yl.L8.a = true
        val listener = ls()
        // ContextWrapper(null) makes engine creation fail; with yl.L8 on, the listener gets the
        // Throwable and the label of the failing step.
        run(4, ms().apply { b = ContextWrapper(null); c = "a.js" }, listener)
        assertEquals("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", listener.c)
        assertTrue(listener.b is Throwable)
    }

    @Test
    fun monitorStartsOnceAndRecordsUntilLimit() {
        var delay = 0L
        yz.d = object : ScheduledThreadPoolExecutor(1) {
            // Records the initial delay of the fixed-delay schedule.
            override fun scheduleWithFixedDelay(c: Runnable, i: Long, d: Long, u: TimeUnit) =
                super.scheduleWithFixedDelay(c, i, d, u).also { delay = i }
        }
        yl.Bd.a = true
        yl.ga.a = 2
        val monitor = ju0().apply { a = ctx; b = VersionInfoParcel().apply { afmaVersion = "v1" } }
        monitor.f.a["Ad"] = yf0().apply { b = zzbyi().apply { a = "1.2" } }
        // With a limit of 2, three records keep only m0 and m1, and the task is scheduled once
        // with an initial delay of 60000 ms.
        repeat(3) { run(28, monitor, gu0().apply { f = "Ad"; m = "m$it" }) }
        assertEquals(60000L, delay)
        assertEquals(1, yz.d.queue.size)
        val entries = (monitor.c.b as qu0).a.map { it.a }
        assertEquals(listOf("m0", "m1"), entries.map { it.X })
        assertEquals(listOf("Ad", "1.2", "v1"), entries[0].run { listOf(O, P, F) })
        yz.d.shutdownNow()
    }

    @Test
    fun screenshotIsAppendedAsPng() {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val collector = my()
        run(6, collector, bitmap)
        // The expected bytes come from encoding the same bitmap as PNG, so the collector must
        // produce identical PNG output.
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 0, it) }.toByteArray()
        val shot = (collector.a.b as qt1).a.single()
        assertArrayEquals(png, shot.B.a)
        assertEquals("image/png", shot.A)
        assertEquals(2, shot.C)
    }

    @Test
    fun sessionEventAndRelease() {
        // tracker's d points back to tracker itself.
        val tracker = nx1().apply { e = y02() }.apply { d = this }
        val signal = iv1()
        run(1, t1_2().apply { b = t1_2().apply { a = t1_2().apply { r = tracker } } }, signal)
        val event = tracker.a.single()
        assertSame(tracker.e, event.a)
        assertEquals(1020, event.b)
        assertSame(signal, event.c.b)

        val web = k20(View(ctx)).apply { d = "session" }
        val session = nw0()
        val owner = pk0().apply { f = session; d = web }
        val released = zzcmi()
        // Releasing twice must release only once; the session is marked, and the owner and web
        // view drop their references.
        repeat(2) { run(9, released, owner) }
        looper.idle()
        assertEquals(1, released.a)
        assertTrue(session.c)
        assertNull(owner.f)
        assertNull(web.d)
    }

    @Test
    fun viewIsTrackedAndTurnsNotVisible() {
        val view = View(ctx)
        val tracker = jw0()
        // With yl.q6 off and tu.o.b false the view is not tracked; with both set it is.
        run(20, tracker, view)
        assertNull(tracker.c)
        yl.q6.a = true
        tu.o.b = true
        run(20, tracker, view)
        assertSame(view, tracker.c)

        val live = jw0().apply { b = jw0() }
        val done = jw0().apply { f = true; b = jw0() }
        val session = nw0().apply { d[1] = live; d[2] = done; e = jw0() }
        // Kind 21 marks live entries and e as NOT_VISIBLE but skips entries whose f is set.
        run(21, session, view)
        assertEquals(lw0.NOT_VISIBLE, live.b.d)
        assertNull(done.b.d)
        assertEquals(lw0.NOT_VISIBLE, session.e.d)
    }

    @Test
    fun collectorCollectsOnlyWhenIdleAndCheckIsRescheduled() {
        yl.d0.a = 300L
        val scheduler = pv0()
        val busy = tv0().apply { a = 1; b = true }
        val idle = tv0().apply { b = true }
        // A tv0 whose a is non-zero counts as busy, so nothing is collected.
        run(-1, scheduler, busy)
        assertEquals(0, busy.c)
        // While b is false the scheduler reruns its own c every yl.d0 ms (300); setting b to true
        // stops it.
        scheduler.c = DispatchRunnable(99, scheduler, idle)
        scheduler.c.run()
        assertEquals(1, idle.c)
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(2, idle.c)
        scheduler.b.set(true)
        looper.idleFor(Duration.ofMillis(300))
        assertEquals(2, idle.c)
    }
}
