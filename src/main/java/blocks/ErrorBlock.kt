/*
 * A single-method predicate, so a lambda can decide which values count.
 */
package blocks

/** Tells whether a value is an error, which ends the collection. */
fun interface ErrorBlock {
    fun invoke(value: Any?): Boolean
}
