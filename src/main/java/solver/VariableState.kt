/*
 * Names a variable, which toString prints, and keeps a fixed array of nine weights.
 */
package solver

/** A solver variable with one weight per strength level. */
class VariableState(private val name: String) {
    val weights = FloatArray(9)

    override fun toString() = name
}
