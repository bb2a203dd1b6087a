/*
 * Checks flows built by DelegatingAdapter: case 22 runs a block and then collects a source, 23
 * maps each value, and 24 stops on an AbortException. Collection goes through hand-written
 * continuations. root records the result it is resumed with, so a collect that finishes without
 * suspending leaves it null, while one that suspends reports its final result there.
 */
package flow

import app.core.DelegatingAdapter
import blocks.*
import continuations.BaseContinuation
import flowsupport.AbortException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.*
import org.junit.Test

class FlowTest {
    private val out = mutableListOf<Any?>()
    private val collector = Collector { v, _ -> out += v; Unit }
    private val root = object : BaseContinuation(null) {
        var result: Any? = null
        override fun invokeSuspend(result: Any?) = result.also { this.result = it }
    }
    /**
     * Emits 1, 2 and 3 in order, never suspending.
     */
    private val source = SourceFlow { c, k -> c.emit(1, k); c.emit(2, k); c.emit(3, k) }

    private fun started(block: CollectBlock = CollectBlock { _, _ -> Unit }) = DelegatingAdapter(22, block, source)

    @Test
    fun blockRunsThenSourceIsCollected() {
        var frame: BaseContinuation? = null
        val block = CollectBlock { scope, k -> scope.emit(0, k); frame = k; COROUTINE_SUSPENDED }
        // The block emits 0 and suspends, so collect returns COROUTINE_SUSPENDED. Resuming the
        // saved frame then runs the source and completes root with Unit.
        assertSame(COROUTINE_SUSPENDED, started(block).collect(collector, root))
        assertEquals(listOf(0), out)
        frame!!.resumeWith(Unit)
        assertEquals(listOf(0, 1, 2, 3), out)
        assertSame(Unit, root.result)
    }

    @Test
    fun valuesAreTransformed() {
        assertSame(Unit, DelegatingAdapter(23, started(), TransformBlock { _, v -> (v as Int) * 10 }).collect(collector, root))
        assertEquals(listOf(10, 20, 30), out)
        assertNull(root.result)
    }

    @Test
    fun ownAbortEndsQuietlyOthersPropagate() {
        // The predicate matches 2, so collection stops quietly after only 1 has been emitted.
        val guarded = DelegatingAdapter(24, started(), ErrorBlock { it == 2 })
        assertSame(Unit, guarded.collect(collector, root))
        assertEquals(listOf(1), out)

        val foreign = AbortException(Any())
        // An abort thrown by something else propagates as the very same instance.
        val other = DelegatingAdapter(24, started { _, _ -> throw foreign }, ErrorBlock { false })
        assertSame(foreign, assertThrows(AbortException::class.java) { other.collect(collector, root) })
    }
}
