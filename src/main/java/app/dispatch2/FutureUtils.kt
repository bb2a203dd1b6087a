/*
 * Wraps Guava's Futures.getDone for callers that already know the future has finished, such as
 * code inside a listener.
 */
package app.dispatch2

import com.google.common.util.concurrent.Futures
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object FutureUtils {
    /**
     * The value of a future that is already done. A failed one throws ExecutionException, a
     * cancelled one CancellationException and an unfinished one IllegalStateException.
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun getDone(future: Future<*>): Any? = Futures.getDone(future)
}
