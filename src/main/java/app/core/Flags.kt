/*
 * Holds settings as Flag objects whose get falls back to the default, e.g.
 * triggerRetryLimit.get(null) gives 10.
 */
package app.core

/** Measurement settings with their defaults. */
object Flags {
    /** The largest retry delay, in seconds, after which trigger registration stops retrying. */
    @JvmField val triggerRetryLimit = Flag(10)

    class Flag(private val defaultValue: Any?) {
        /** The given value, or the default when it is null. */
        fun get(value: Any?): Any? = value ?: defaultValue
    }
}
