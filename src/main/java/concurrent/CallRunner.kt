/*
 * Runs an AsyncCall and makes a ScheduledTask follow the future that the call returns.
 */
package concurrent

/** Makes owner follow the future that call returns, or fail with what call throws. */
class CallRunner(private val owner: ScheduledTask, private val call: AsyncCall) : Runnable {
    override fun run() {
        try {
            owner.setFuture(call.call())
        } catch (t: Throwable) {
            // Catching Throwable means even errors complete owner instead of escaping run.
            owner.setException(t)
        }
    }
}
