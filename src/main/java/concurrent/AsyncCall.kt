/*
 * Starts work for CallRunner, which turns anything call throws into a failure of its owner.
 */
package concurrent

import com.google.common.util.concurrent.ListenableFuture

/** A call that starts asynchronous work and returns its future. */
fun interface AsyncCall {
    @Throws(Exception::class)
    fun call(): ListenableFuture<*>
}
