/*
 * Declares the worker and completion-listener contracts and runs one spec's worker as a Runnable.
 * run chains two settable futures whose listeners are DispatchTasks on the executor.
 * onWorkFinished completes the public future with true only when the result is RETRY.
 */
package app.dispatch

import com.google.common.util.concurrent.ListenableFuture
import futures.SettableFuture
import work.WorkResult
import java.util.concurrent.Executor

fun interface Worker {
    fun startWork(): ListenableFuture<WorkResult>
}

fun interface ExecutionListener {
    fun onExecuted(workId: String?, needsReschedule: Boolean)
}

/** Runs one spec's worker: opcode 1 starts it, opcode 2 collects its result. */
class WorkerWrapper(@JvmField val workSpec: WorkSpec, @JvmField val worker: Worker, private val executor: Executor) : Runnable {
    @JvmField
    var innerFuture: ListenableFuture<WorkResult>? = null
    // A worker that gives no result has failed.
    @JvmField
    var result = WorkResult.FAILURE
    // Completes with needsReschedule when the work has finished.
    @JvmField
    val future = SettableFuture<Boolean>()

    override fun run() {
        val start = SettableFuture<Any?>()
        val done = SettableFuture<Any?>()
        done.addListener(DispatchTask(this, done, workSpec.id), executor)
        start.addListener(DispatchTask(this, start, done), executor)
        // Setting start last means its listener runs only after both listeners are attached.
        start.set(null)
    }

    fun onWorkFinished() {
        future.set(result == WorkResult.RETRY)
    }

    companion object {
        const val TAG = "WorkerWrapper"
    }
}
