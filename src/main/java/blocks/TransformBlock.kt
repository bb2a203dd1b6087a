package blocks

import kotlin.jvm.internal.p_2

/** Turns a value into the one emitted downstream; state is kept for one collection. */
fun interface TransformBlock {
    fun invoke(state: p_2, value: Any?): Any?
}
