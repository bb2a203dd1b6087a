/*
 * Checks small callback and executor branches reached through DelegatingAdapter, DispatchTask,
 * DispatchRunnable, TaskRunner and l0_2. They cover result delivery through a Handler, a context
 * installed around work and then restored, enqueueing when interrupted, a countdown, copying a
 * stream, view tags and a serial executor. Work posted to the main looper is drained with
 * shadowOf(main).idle() before the assertions.
 */
package callbacks

import android.os.*
import android.view.View
import androidx.appcompat.app.l0_2
import androidx.appcompat.widget.x_2
import app.core.DelegatingAdapter
import app.dispatch.DispatchTask
import app.dispatch2.DispatchRunnable
import app.tasks.*
import com.google.android.gms.internal.ads.*
import com.google.android.gms.internal.measurement.*
import fetch.*
import kotlin.jvm.internal.s_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import workdb.DatabaseCallback
import java.io.File
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    private val main = Looper.getMainLooper()

    @Test
    fun fetchResultGoesThroughExecutor() {
        val (ok, failed) = DatabaseCallback() to DatabaseCallback()
        val executor = CallbackExecutor(Handler(main))
        // Code 0 completes ok with the value, and code 3 fails failed with a cause whose text ends
        // in 3; both go through the Handler, so neither is done before the looper idles.
        DelegatingAdapter(0, ok, executor).dispatchResult(FetchResult(0, "v"))
        DelegatingAdapter(0, failed, executor).dispatchResult(FetchResult(3, "v"))
        assertFalse(ok.result.isDone)
        shadowOf(main).idle()
        assertEquals("v", ok.result.get())
        assertTrue("${assertThrows(ExecutionException::class.java) { failed.result.get() }.cause}".endsWith("3"))
    }

    @Test
    fun contextIsInstalledThenRestored() {
        val (before, context) = fg() to fg()
        // before is installed as the current value so the test can check it comes back after a
        // throwing run.
        rf.b(rf.c(), before)
        var seen: fg? = null
        val work = va { seen = rf.c().get() }
        val task = DispatchTask(7, s_2(), context, work)
        task.run()
        assertSame(context, seen)
        // The task's toString names the work it carries.
        assertEquals("propagating=[$work]", "$task")
        // Even when the work throws, the earlier context must be restored.
        assertThrows(IllegalStateException::class.java) { DispatchTask(7, s_2(), context, va { error("") }).run() }
        assertSame(before, rf.c().get())
    }

    @Test
    fun consumerGetsResultOnHandlerThread() {
        val got = mutableListOf<Any?>()
        val consumer = ResultConsumer { got += it; assertSame(main, Looper.myLooper()) }
        // Runs on a background thread so that delivery on the main looper can be seen; a throwing
        // callable reaches the consumer as null.
        thread {
            DispatchTask(20, ResultCallable { 5 }, consumer, Handler(main)).run()
            DispatchTask(20, ResultCallable { throw Exception() }, consumer, Handler(main)).run()
        }.join()
        shadowOf(main).idle()
        assertEquals(listOf(5, null), got)
    }

    @Test
    fun requestIsQueuedUnlessInterrupted() {
        val dispatcher = za()
        DispatchRunnable(dispatcher, ib()).run()
        assertEquals(1, dispatcher.b.size)
        // With the thread interrupted the request is not queued, and the interrupt flag stays set;
        // Thread.interrupted() checks it and clears it.
        Thread.currentThread().interrupt()
        DispatchRunnable(dispatcher, ib()).run()
        assertTrue(Thread.interrupted())
        assertEquals(1, dispatcher.b.size)
    }

    @Test
    fun counterCallsMAtZero() {
        val counter = x_2().apply { a = 2 }
        DispatchRunnable(14, counter, 8).run()
        DispatchRunnable(13, counter, 7).run()
        // b stays null through the first two calls and then takes the argument of each later call.
        assertNull(counter.b)
        DispatchRunnable(14, counter, 8).run()
        assertEquals(8, counter.b)
        DispatchRunnable(13, counter, 7).run()
        assertEquals(7, counter.b)
    }

    @Test
    fun streamIsCopiedAndBothClose() {
        val file = File.createTempFile("out", null)
        var closed = false
        val out = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY)
        val input = File.createTempFile("src", null).apply { writeText("data") }.inputStream()
        // The overridden close only records that it was called.
        DispatchRunnable(26, input, object : ParcelFileDescriptor(out) {
            override fun close() { closed = true }
        }).run()
        assertEquals("data", file.readText())
        // The copy closes the input, so reading it again throws.
        assertThrows(Exception::class.java) { input.read() }
        assertTrue(closed)
    }

    @Test
    fun viewsGetStartTimeAndClearedEndTag() {
        val (start, end) = 0x7f000001 to 0x7f000002
        val view = View(RuntimeEnvironment.getApplication()).apply { setTag(start, 1L); setTag(end, "") }
        // -1 passed for either id leaves that tag alone: the start tag keeps 1L while the end tag
        // is cleared.
        TaskRunner(0, ViewTagTimer(-1, end), arrayOf(view)).run()
        assertEquals(1L, view.getTag(start))
        assertNull(view.getTag(end))
        TaskRunner(0, ViewTagTimer(start, -1), arrayOf(view)).run()
        // The start tag is replaced with a time later than the 1 set above.
        assertTrue(view.getTag(start) as Long > 1L)
    }

    @Test
    fun serialExecutorGoesOnAfterThrow() {
        val handed = mutableListOf<Runnable>()
        val serial = l0_2 { handed += it }
        serial.execute { error("") }
        serial.execute {}
        // The first task's exception comes out of the runnable that was handed on, yet the second
        // task was still handed on.
        assertThrows(IllegalStateException::class.java) { handed[0].run() }
        assertEquals(2, handed.size)
    }
}
