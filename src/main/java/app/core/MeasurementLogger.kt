/*
 * Writes measurement log lines under the tag Measurement. Each LogChannel is fixed to one
 * android.util.Log priority, and all formatting happens in write.
 */
package app.core

import android.util.Log

/** The measurement log: one channel per level. */
class MeasurementLogger {
    @JvmField val error = LogChannel(Log.ERROR)
    @JvmField val warn = LogChannel(Log.WARN)
    @JvmField val notice = LogChannel(Log.INFO)
    @JvmField val infoLog = LogChannel(Log.INFO)
    @JvmField val debug = LogChannel(Log.DEBUG)
    @JvmField val verbose = LogChannel(Log.VERBOSE)

    companion object {
        /** Wraps a value for a log line. */
        @JvmStatic
        fun arg(value: String?): Any? = value
    }
}

/** Writes "message: value, value" lines at one level. The message comes last, except with three values. */
class LogChannel(private val level: Int) {
    fun log(message: String) = write(message)

    fun logWith(value: Any?, message: String) = write(message, value)

    fun logWithTwo(value1: Any?, value2: Any?, message: String) = write(message, value1, value2)

    fun logWithThree(message: String, value1: Any?, value2: Any?, value3: Any?) = write(message, value1, value2, value3)

    private fun write(message: String, vararg values: Any?) {
        // With no values the message stands alone; otherwise the values follow a colon, e.g.
        // write("Retry", 3, null) logs Retry: 3, null.
        Log.println(level, "Measurement", if (values.isEmpty()) message else values.joinToString(", ", "$message: "))
    }
}
