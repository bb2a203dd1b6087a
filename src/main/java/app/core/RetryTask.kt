/*
 * Posts the registrar's next-trigger step on the worker's handler, so a retry runs on the same
 * thread as the registrar's other work.
 */
package app.core

/** Resumes the registrar's pending triggers after a delay, on the host's worker. */
class RetryTask(private val registrar: TriggerRegistrar, private val host: MeasurementHost, val kind: Int) : Runnable {
    /** Replaces any earlier schedule of this task. */
    fun schedule(delayMillis: Long) {
        host.worker.handler.removeCallbacks(this)
        host.worker.handler.postDelayed(this, delayMillis)
    }

    override fun run() = registrar.processNextTrigger()
}
