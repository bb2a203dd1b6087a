/*
 * Checks the toString output of a parameter list, a solver row and a DispatchRunnable.
 */
package strings

import app.core.DelegatingAdapter
import app.dispatch2.DispatchRunnable
import org.junit.Assert.assertEquals
import org.junit.Test
import solver.*

private class Owner

class TextTest {
    @Test
    fun paramsListOwnerEntries() {
        val params = DelegatingAdapter(Owner())
        params.addParam(1, "a")
        params.addParam(2, "b")
        // addParam takes the value first and then the name, so entries print as name=value in
        // insertion order.
        assertEquals("Owner{a=1, b=2}", params.toString())
    }

    @Test
    fun rowShowsNineWeightsAndVariable() {
        val row = DelegatingAdapter(SolverRow())
        assertEquals("[ ] null", row.toString())
        row.target = VariableState("x").apply { weights[8] = 2f }
        // All nine weights are printed even when only the last is set, followed by the variable's
        // name. With no variable, the brackets are empty and the name is null.
        assertEquals("[ 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 2.0 ] x", row.toString())
    }

    @Test
    fun runnableShowsItsCallback() {
        val callback = DelegatingAdapter(0, null, null)
        assertEquals("DispatchRunnable{$callback}", "${DispatchRunnable(0, null, callback)}")
    }
}
