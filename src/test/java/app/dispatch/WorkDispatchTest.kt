/*
 * Exercises the work branches of DispatchTask: execution listeners, starting and finishing a
 * WorkerWrapper, switching constraint proxies, tracking constraints and starting work from the
 * database. The top-level gate future is shared by GateWorker and by the default wrapper worker
 * and is never reset. Once runtimeStartsWorkOnce completes it, it stays complete for every later
 * test. Each test makes its own WorkDatabase_Impl and closes it afterwards.
 */
package app.dispatch

import android.content.BroadcastReceiver.PendingResult
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.background.systemalarm.ConstraintProxy
import com.google.common.util.concurrent.MoreExecutors.directExecutor
import futures.SettableFuture
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.ConstraintController
import work.WorkResult
import java.util.concurrent.ExecutionException

/**
 * Shared by every GateWorker and default wrapper and never reset, so it keeps whatever result a
 * test sets.
 */
val gate = SettableFuture<WorkResult>()

class GateWorker : Worker {
    override fun startWork() = gate
}

@RunWith(RobolectricTestRunner::class)
class WorkDispatchTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = WorkDatabase_Impl(context, null)
    private val spec = WorkSpec("w", GateWorker::class.java.name, 0, false, false, false)

    @After
    fun close() = db.db.close()

    /**
     * A future already completed with value.
     */
    private fun <V> done(value: V) = SettableFuture<V>().apply { set(value) }

    private fun wrapper(worker: Worker = Worker { gate }) = WorkerWrapper(spec, worker, directExecutor())

    @Test
    fun executedReportsReschedule() {
        val seen = ArrayList<Pair<String?, Boolean>>()
        val listener = ExecutionListener { id, reschedule -> seen += id to reschedule }
        // A completed future passes its value through; a failed one is reported as needing a
        // reschedule (true).
        DispatchTask(0, listener, "a", done(false)).run()
        DispatchTask(0, listener, "b", SettableFuture<Boolean>().apply { setException(Exception()) }).run()
        assertEquals(listOf("a" to false, "b" to true), seen)
    }

    @Test
    fun startFollowsTheWorkersFuture() {
        val inner = SettableFuture<WorkResult>()
        val running = wrapper { inner }
        val result = SettableFuture<Any?>()
        // The wrapper keeps the worker's own future as innerFuture and completes result with its
        // value once that future completes.
        DispatchTask(running, done<Any?>(null), result).run()
        assertSame(inner, running.innerFuture)
        inner.set(WorkResult.SUCCESS)
        assertEquals(WorkResult.SUCCESS, result.get())

        val failed = SettableFuture<Any?>()
        // If startWork throws, result fails with that exception as the cause.
        DispatchTask(wrapper { throw IllegalStateException() }, done<Any?>(null), failed).run()
        val e = assertThrows(ExecutionException::class.java) { failed.get() }
        assertTrue(e.cause is IllegalStateException)
    }

    @Test
    fun resultIsStoredAndWorkFinishes() {
        val retried = wrapper()
        // RETRY is stored as the result, and the wrapper's future completes with true.
        DispatchTask(retried, done<Any?>(WorkResult.RETRY), "w").run()
        assertEquals(WorkResult.RETRY, retried.result)
        assertTrue(retried.future.get())

        val empty = wrapper()
        // A null result and a cancelled future both become FAILURE, and the future completes with
        // false.
        DispatchTask(empty, done<Any?>(null), "w").run()
        val cancelled = wrapper()
        DispatchTask(cancelled, SettableFuture<Any?>().apply { cancel(false) }, "w").run()
        for (w in listOf(empty, cancelled)) {
            assertEquals(WorkResult.FAILURE, w.result)
            assertFalse(w.future.get())
        }
    }

    @Test
    fun proxiesFollowTheIntent() {
        val pending = PendingResult(0, null, null, PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0)
        val intent = Intent().putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true).putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
        // Proxies whose extra is true are enabled, and those whose extra is false or missing are
        // disabled; BatteryChargingProxy has no extra and ends disabled. The PendingResult must be
        // finished.
        DispatchTask(8, intent, context, pending).run()
        fun state(cls: Class<*>) = context.packageManager.getComponentEnabledSetting(ComponentName(context, cls))
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(ConstraintProxy.BatteryNotLowProxy::class.java))
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(ConstraintProxy.BatteryChargingProxy::class.java))
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(ConstraintProxy.NetworkStateProxy::class.java))
        assertTrue(shadowOf(pending).future.isDone)
    }

    @Test
    fun onlySpecsWithConstraintsAreTracked() {
        // Spec "c" requires charging and "n" has no constraint.
        db.db.execSQL("INSERT INTO WorkSpec (id, worker_class_name, requires_charging) VALUES ('c', 'W', 1), ('n', 'W', 0)")
        val controller = ConstraintController()
        // "c" is sent twice and "unknown" once; the repeat must not add a second tracked spec, and
        // ids with no row are skipped.
        for (id in listOf("c", "n", "unknown", "c")) DispatchTask(18, db, id, controller).run()
        assertEquals(setOf("c"), controller.specsById.keys)
        assertEquals(listOf("c"), controller.tracker.specs.map { it.id })
    }

    @Test
    fun runtimeStartsWorkOnce() {
        db.db.execSQL("INSERT INTO WorkSpec (id, worker_class_name) VALUES (?, ?)", arrayOf("w", GateWorker::class.java.name))
        val runtime = WorkRuntime(db, directExecutor())
        DispatchTask(19, runtime, "w", null).run()
        assertTrue("w" in runtime.processor.running)
        // Starting an id that is already running returns false; completing the gate removes it
        // from running.
        assertFalse(runtime.processor.startWork("w", null))
        gate.set(WorkResult.SUCCESS)
        assertFalse("w" in runtime.processor.running)
    }
}
