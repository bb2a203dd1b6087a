/*
 * Returns a value unchanged, or throws NullPointerException with a fixed message when the value is
 * null.
 */
package common

object Checks {
    @JvmStatic
    fun <T> requireNonNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
