/*
 * Completes from outside through fail or complete. complete casts without a check, and fail throws
 * NullPointerException on a null cause.
 */
package app.dispatch2

import concurrent.FailureAwareFuture
import results.TaskResult
import java.util.concurrent.Future

/** A future completed from outside; cancelling it also cancels pendingFuture. */
open class ListenableTask<T> : FailureAwareFuture<T>() {
    var pendingFuture: Future<*>? = null

    fun fail(cause: Throwable?) {
        setException(cause!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun complete(result: TaskResult?) {
        set(result as T)
    }

    override fun afterDone() {
        // wasInterrupted passes on whether cancel was called with mayInterruptIfRunning.
        if (isCancelled) pendingFuture?.cancel(wasInterrupted())
    }
}
