/*
 * A Callable-like hook whose call may throw any checked exception.
 */
package callbacks

fun interface ResultCallable {
    @Throws(Exception::class)
    fun call(): Any?
}
