/*
 * Wraps a future so that cancelling the wrapper leaves the source future and its other listeners
 * running.
 */
package concurrent

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object FutureUtils {
    /** A view of future whose cancel does not reach future. */
    fun nonCancelling(future: ListenableFuture<*>): ListenableFuture<*> = Futures.nonCancellationPropagating(future)
}
