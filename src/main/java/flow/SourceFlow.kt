/*
 * A thin wrapper around a DataFlow: collect passes the collector and continuation straight through
 * and returns whatever the flow returns.
 */
package flow

import continuations.BaseContinuation

/** Collects flow. A suspended collection resumes the continuation when it ends; one that ends at once returns its result. */
class SourceFlow(private val flow: DataFlow) {
    fun collect(collector: Collector, continuation: BaseContinuation): Any? = flow.collect(collector, continuation)
}
