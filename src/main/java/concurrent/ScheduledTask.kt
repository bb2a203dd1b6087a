/*
 * Assign task before run, because task!! throws NullPointerException when it is missing.
 */
package concurrent

/** A future whose run() starts task, which then completes it. */
class ScheduledTask : FailureAwareFuture<Any?>(), Runnable {
    var task: Runnable? = null

    override fun run() = task!!.run()
}
