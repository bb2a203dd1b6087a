/*
 * Being a fun interface, any lambda can serve as a flow; SourceFlow wraps one and forwards collect
 * unchanged.
 */
package flow

import continuations.BaseContinuation

/** Emits its values into collector; returns COROUTINE_SUSPENDED when it resumes continuation later. */
fun interface DataFlow {
    fun collect(collector: Collector, continuation: BaseContinuation): Any?
}
