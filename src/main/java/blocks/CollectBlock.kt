/*
 * A single-method interface, so Kotlin callers can pass a lambda.
 */
package blocks

import continuations.BaseContinuation
import flow.Collector

/** Runs before a flow is collected and may emit into scope; may return COROUTINE_SUSPENDED. */
fun interface CollectBlock {
    fun invoke(scope: Collector, continuation: BaseContinuation): Any?
}
