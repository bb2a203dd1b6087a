/*
 * A shared future that has already succeeded with null, for callers that need nothing to wait on.
 */
package concurrent

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object ImmediateFuture {
    /** An already completed future. */
    val empty: ListenableFuture<*> = Futures.immediateVoidFuture()
}
