package flow

import blocks.TransformBlock
import continuations.BaseContinuation
import kotlin.jvm.internal.p_2

/** Emits each value through transform into collector; state lives for one collection. */
class MappingCollector(private val state: p_2, private val collector: Collector, private val transform: TransformBlock) : Collector {
    override fun emit(value: Any?, continuation: BaseContinuation): Any? =
        collector.emit(transform.invoke(state, value), continuation)
}
