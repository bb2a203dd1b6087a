/*
 * Checks futures plumbing: DelegatingAdapter(17) acts as a sequencer that starts each submitted
 * call only after the previous one is done, and a step runs its call at most once. TaskRunner,
 * DispatchTask and DispatchRunnable cases pass a future's outcome on. Calls record their names in
 * ran when started, and everything runs on DirectExecutor, so ordering can be checked right after
 * each future completes, without waiting on threads.
 */
package concurrent

import androidx.appcompat.widget.z_2
import app.core.DelegatingAdapter
import app.dispatch.DispatchTask
import app.dispatch2.*
import app.tasks.TaskRunner
import com.google.android.gms.internal.ads.hj
import com.google.android.gms.internal.measurement.kf
import com.google.common.util.concurrent.*
import com.google.common.util.concurrent.Futures.*
import org.junit.Assert.*
import org.junit.Test
import results.TaskResult
import java.io.IOException
import java.util.concurrent.*

class FuturesTest {
    private val ran = mutableListOf<String>()

    // The name is recorded when the call starts, not when its future completes.
    private fun call(name: String, result: ListenableFuture<*> = immediateFuture(name)) = AsyncCall { ran += name; result }

    private fun DelegatingAdapter.submit(call: AsyncCall) = submitChained(call, DirectExecutor.INSTANCE)

    // Runs the given TaskRunner case against a new task and returns the task for inspection.
    private fun task(case: Int, second: Any) = ListenableTask<Any?>().also { TaskRunner(case, it, second).run() }

    // Unwraps the ExecutionException that get throws for a failed future.
    private fun cause(f: Future<*>) = assertThrows(ExecutionException::class.java) { f.get() }.cause

    @Test
    fun callsRunOneAfterAnother() {
        val sequencer = DelegatingAdapter(17)
        val first = SettableFuture.create<Any?>()
        val a = sequencer.submit(call("a", first))
        val b = sequencer.submit(call("b"))
        // b waits while a's future is still pending.
        assertEquals(listOf("a"), ran)
        first.setException(IOException())
        // a's failure reaches only a; b still runs and gets its value.
        assertTrue(cause(a) is IOException)
        assertEquals("b", b.get())
        val blocker = SettableFuture.create<Any?>()
        sequencer.submit(call("c", blocker))
        // d is cancelled before it can start, so it never runs, and e follows c directly.
        sequencer.submit(call("d")).cancel(false)
        val e = sequencer.submit(call("e"))
        blocker.set(null)
        assertEquals(listOf("a", "b", "c", "e"), ran)
        assertEquals("e", e.get())
    }

    @Test
    fun longChainRunsInOrderOnADirectExecutor() {
        val sequencer = DelegatingAdapter(17)
        val first = SettableFuture.create<Any?>()
        sequencer.submit(call("first", first))
        val names = (1..1000).map { "$it" }
        val last = names.map { sequencer.submit(call(it)) }.last()
        // Completing the head releases all 1000 queued calls on this thread, in submission order.
        first.set(null)
        assertEquals(listOf("first") + names, ran)
        assertEquals("1000", last.get())
    }

    @Test
    fun stepRunsItsCallOnce() {
        val step = DelegatingAdapter(16, SequencedExecutor(RunState.NOT_RUN), call("a"))
        // The second call returns a cancelled future without running the call again.
        assertEquals("a", step.call().get())
        assertTrue(step.call().isCancelled)
        assertEquals(listOf("a"), ran)
    }

    @Test
    fun finishedFutureReachesTheTarget() {
        val source = z_2().apply { f_3 = ResultFuture() }
        val target = kf()
        // A finished future's value is passed to the target and is also set on the future placed
        // in the source.
        DispatchTask(6, source, ResultFuture().apply { set("v") }, target).run()
        assertEquals("v", target.get())
        assertEquals("v", (source.f_3 as ResultFuture).get())
        val failed = kf()
        // A failed future's exception reaches the target as the cause.
        DispatchTask(6, source, ResultFuture().apply { setException(IOException()) }, failed).run()
        assertTrue(cause(failed) is IOException)
    }

    @Test
    fun taskTakesTheFuturesOutcome() {
        val input = SettableFuture.create<Any?>()
        val cancelled = ListenableTask<Any?>().apply { pendingFuture = input }
        // The task is cancelled along with the cancelled future, but its own pending future is
        // left uncancelled and then cleared.
        TaskRunner(cancelled, immediateCancelledFuture<Any?>(), 0).run()
        assertTrue(cancelled.isCancelled && !input.isCancelled)
        assertNull(cancelled.pendingFuture)
        assertTrue(cause(task(12, immediateFailedFuture<Any?>(IOException()))) is IOException)
        // Case 12 passes a failure on but completes with null on success, dropping the 1. Case 13
        // completes with the given object itself.
        assertNull(task(12, immediateFuture(1)).get())
        val result = object : TaskResult {}
        assertSame(result, task(13, result).get())
    }

    @Test
    fun cancelledHjInterruptsTheFuture() {
        var interrupted = false
        val future = object : AbstractFuture<Any?>() {
            override fun interruptTask() { interrupted = true }
        }
        val flag = hj()
        // Before the flag is cancelled, running leaves the future alone. Afterwards, running
        // cancels the future with interruption, which is why interruptTask runs.
        DispatchRunnable(flag, future).run()
        assertFalse(future.isCancelled)
        flag.cancel(false)
        DispatchRunnable(flag, future).run()
        assertTrue(future.isCancelled && interrupted)
    }
}
