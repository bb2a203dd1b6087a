/*
 * Forwards to android.util.Log at the debug, info and error levels; get returns the object itself,
 * so Java callers can write Logger.get().
 */
package work

import android.util.Log

object Logger {
    @JvmStatic
    fun get() = this

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String, t: Throwable) {
        Log.i(tag, msg, t)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun error(tag: String, msg: String, t: Throwable) {
        Log.e(tag, msg, t)
    }
}
