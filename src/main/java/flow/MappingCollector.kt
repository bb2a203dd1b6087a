/*
 * Applies transform to each value before handing it to the downstream collector, and threads one
 * shared state through every emission.
 */
package flow

import blocks.TransformBlock
import continuations.BaseContinuation
import kotlin.jvm.internal.Ref

/** Emits each value through transform into collector; state lives for one collection. */
class MappingCollector(private val state: Ref.ObjectRef<Any?>, private val collector: Collector, private val transform: TransformBlock) : Collector {
    override fun emit(value: Any?, continuation: BaseContinuation): Any? =
        collector.emit(transform.invoke(state, value), continuation)
}
