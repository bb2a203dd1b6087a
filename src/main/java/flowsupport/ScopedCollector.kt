/*
 * Serves both as a Collector and as a root continuation frame. With no completion, it reports the
 * given scope context instead of an empty one.
 */
package flowsupport

import continuations.BaseContinuation
import flow.Collector
import kotlin.coroutines.CoroutineContext

/** The collector a block emits into: it forwards to collector and carries the collecting context. */
class ScopedCollector(private val collector: Collector, private val scopeContext: CoroutineContext) :
    BaseContinuation(null), Collector {
    override fun getContext() = scopeContext

    override fun emit(value: Any?, continuation: BaseContinuation): Any? = collector.emit(value, continuation)

    /**
     * Returns the result unchanged, so resumeWith has nothing further to do and stops at this root
     * frame.
     */
    override fun invokeSuspend(result: Any?): Any? = result
}
