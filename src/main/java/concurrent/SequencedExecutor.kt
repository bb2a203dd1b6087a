/*
 * Sends the work of each sequenced step through executor while the RunState that this reference
 * holds is not CANCELLED. The ServiceHolder behind owner tells it whether a step is already
 * running on the calling thread. owner must be a DelegatingAdapter whose delegate is a
 * ServiceHolder, or the casts throw ClassCastException.
 */
package concurrent

import app.core.DelegatingAdapter
import appset.ServiceHolder
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/** The state of one sequenced step; it passes work to executor unless the step was cancelled. */
class SequencedExecutor(state: RunState) : AtomicReference<RunState>(state), Executor {
    var executor: Executor? = null
    var owner: Any? = null

    // A step started from inside a running step of the same sequence is queued and run after it
    // in a loop, so that a long chain on an inline executor does not deepen the stack.
    override fun execute(command: Runnable) {
        if (get() == RunState.CANCELLED) return
        val holder = (owner as DelegatingAdapter).delegate as ServiceHolder
        if (holder.thread === Thread.currentThread()) {
            holder.queued.add(command)
            return
        }
        executor!!.execute {
            // Set before command runs, so any execute that the command makes on this thread takes
            // the queueing branch.
            holder.thread = Thread.currentThread()
            try {
                command.run()
                while (true) (holder.queued.poll() ?: break).run()
            } finally {
                // Cleared in finally, even when a step throws, so the next execute from this
                // thread dispatches anew.
                holder.thread = null
            }
        }
    }
}
