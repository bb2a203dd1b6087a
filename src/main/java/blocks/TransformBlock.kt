/*
 * The ObjectRef lets the block carry a value from one element to the next.
 */
package blocks

import kotlin.jvm.internal.Ref

/** Turns a value into the one emitted downstream; state is kept for one collection. */
fun interface TransformBlock {
    fun invoke(state: Ref.ObjectRef<Any?>, value: Any?): Any?
}
