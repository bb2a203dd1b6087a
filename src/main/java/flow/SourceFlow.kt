package flow

import continuations.BaseContinuation
import intrinsics.CoroutineState

/** Collects flow and always ends by resuming the continuation, also when flow finishes at once. */
class SourceFlow(private val flow: DataFlow) {
    fun collect(collector: Collector, continuation: BaseContinuation): Any? {
        val outcome = flow.collect(collector, continuation)
        if (outcome !== CoroutineState.COROUTINE_SUSPENDED) continuation.resumeWith(outcome)
        return outcome
    }
}
