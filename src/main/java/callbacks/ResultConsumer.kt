/*
 * A single-method sink that receives an untyped result.
 */
package callbacks

fun interface ResultConsumer {
    fun accept(result: Any?)
}
