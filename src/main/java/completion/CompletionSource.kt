/*
 * Wraps a Guava SettableFuture, where the first set wins and later sets return false.
 */
package completion

import com.google.common.util.concurrent.SettableFuture

// Completed once with the remote side's answer.
class CompletionSource {
    val result: SettableFuture<Any?> = SettableFuture.create()
}
