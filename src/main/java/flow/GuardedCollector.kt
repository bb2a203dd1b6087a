/*
 * Puts an ErrorBlock check in front of a downstream collector, and the check runs before each
 * value is forwarded.
 */
package flow

import blocks.ErrorBlock
import continuations.BaseContinuation
import flowsupport.AbortException

/** Passes values on to collector until block reports one as an error; that one aborts the collection. */
class GuardedCollector(private val block: ErrorBlock, private val collector: Collector) : Collector {
    override fun emit(value: Any?, continuation: BaseContinuation): Any? {
        // The rejected value is never forwarded; the AbortException, a CancellationException,
        // carries this collector as its owner to show which guard ended the collection.
        if (block.invoke(value)) throw AbortException(this)
        return collector.emit(value, continuation)
    }
}
