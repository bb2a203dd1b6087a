/*
 * Takes pending triggers oldest first and registers each trigger's URI with MeasurementManager.
 * The registering flag keeps at most one request in flight. Success or failure lands in a
 * ResultFuture whose listener runs on the worker and receives the trigger through
 * DelegatingAdapter.
 */
package app.core

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.os.OutcomeReceiver
import app.dispatch2.DispatchRunnable
import com.google.android.gms.measurement.internal.zzoh
import app.dispatch2.ResultFuture

/** Registers trigger URIs with the platform's measurement API, one at a time, on the host's worker. */
class TriggerRegistrar(@JvmField val host: MeasurementHost) {
    @JvmField var registering = false
    @JvmField var retryDelaySeconds = 1
    @JvmField var retryTask: RetryTask? = null
    private val pending = ArrayList<zzoh>()

    fun pendingTriggers(): MutableList<zzoh> = pending

    fun checkOnWorkerThread() = host.worker.checkOnThread()

    /** Starts the next pending trigger unless one is registering; the outcome goes to DispatchRunnable kind 0. */
    fun processNextTrigger() {
        checkOnWorkerThread()
        // This method never clears registering, so the next trigger waits until other code resets
        // it.
        if (registering || pending.isEmpty()) return
        val trigger = pending.removeAt(0)
        registering = true
        val future = ResultFuture()
        val manager = host.context.getSystemService(MeasurementManager::class.java)
        // Without the platform service the future fails at once, so the listener still runs and
        // sees the IllegalStateException.
        if (manager == null) {
            future.setException(IllegalStateException("Measurement API unavailable"))
        } else {
            manager.registerTrigger(Uri.parse(trigger.a), host.worker, object : OutcomeReceiver<Any, Exception> {
                override fun onResult(result: Any) {
                    future.set(result)
                }

                override fun onError(error: Exception) {
                    future.setException(error)
                }
            })
        }
        future.addListener(DispatchRunnable(0, future, DelegatingAdapter(this, trigger)), host.worker)
    }
}
