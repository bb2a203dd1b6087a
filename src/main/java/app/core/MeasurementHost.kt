/*
 * Creates one app's measurement components from a Context and a Looper. Its static checks throw
 * IllegalStateException when a component reference is still null. WorkerThread is the Executor
 * that worker-bound tasks post to, and checkOnThread guards code that must run only there.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import com.google.android.gms.internal.measurement.v6_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/** Holds the measurement components of one app; [worker] runs on [looper]. */
class MeasurementHost(@JvmField val context: Context, looper: Looper) {
    @JvmField val logger = MeasurementLogger()
    @JvmField val prefs = PreferenceStore(context)
    @JvmField val events = EventsState()
    @JvmField val utils = MeasurementUtils(logger)
    @JvmField val worker = WorkerThread(looper)

    /**
     * The app id is the context's package name.
     */
    fun appInfo() = AppInfo(context.packageName)

    class AppInfo(private val id: String?) {
        fun appId() = id
    }

    companion object {
        @JvmStatic
        fun checkReady(logger: MeasurementLogger?) = need(logger)

        @JvmStatic
        fun checkInitialized(component: Any?) = need(component)

        @JvmStatic
        fun checkStarted(events: EventsState?) = need(events)

        private fun need(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

class EventsState {
    /**
     * An AtomicReference, so the cached id can be read and replaced from any thread without a
     * lock.
     */
    @JvmField val cachedAppInstanceId = AtomicReference<String?>()
}

class MeasurementUtils(private val logger: MeasurementLogger) {
    /** Hands the value to the listener in a Bundle under "r"; its RemoteException is only logged. */
    fun deliverString(value: String?, listener: v6_2?) {
        val bundle = Bundle()
        bundle.putString("r", value)
        try {
            listener?.a(bundle)
        } catch (e: RemoteException) {
            logger.error.logWith(e, "Error returning string value to wrapper")
        }
    }
}

/** The measurement worker: runs posted work on its looper's thread. */
class WorkerThread(looper: Looper) : Executor {
    @JvmField val handler = Handler(looper)

    /**
     * Compares the calling thread's looper with the handler's; a thread without a looper gets null
     * and fails too.
     */
    fun checkOnThread() = check(Looper.myLooper() == handler.looper) { "Call expected from worker thread" }

    override fun execute(command: Runnable) {
        // post only queues the command, so it runs later in the looper's order and never inline,
        // even when called on the worker.
        handler.post(command)
    }
}
