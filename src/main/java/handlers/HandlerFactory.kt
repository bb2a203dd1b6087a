/*
 * Wraps Handler.createAsync so that callers get an asynchronous Handler for any Looper.
 */
package handlers

import android.os.Handler
import android.os.Looper

object HandlerFactory {
    /** A Handler whose messages skip vsync barriers (API 28). */
    fun create(looper: Looper): Handler = Handler.createAsync(looper)
}
