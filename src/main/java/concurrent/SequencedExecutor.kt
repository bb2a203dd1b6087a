package concurrent

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/** The state of one sequenced step; it passes work to executor unless the step was cancelled. */
class SequencedExecutor(state: RunState) : AtomicReference<RunState>(state), Executor {
    var executor: Executor? = null
    var owner: Any? = null

    override fun execute(command: Runnable) {
        if (get() != RunState.CANCELLED) executor!!.execute(command)
    }
}
