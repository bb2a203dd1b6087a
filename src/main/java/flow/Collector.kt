/*
 * The caller's frame is passed in explicitly, so that an implementation that suspends can resume
 * it later.
 */
package flow

import continuations.BaseContinuation

/** Receives the values of a flow. emit returns COROUTINE_SUSPENDED when it resumes continuation later. */
fun interface Collector {
    fun emit(value: Any?, continuation: BaseContinuation): Any?
}
