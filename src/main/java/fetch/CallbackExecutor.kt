/*
 * Posts each command to handler, so it runs later on that handler's looper and never inline.
 */
package fetch

import android.os.Handler
import java.util.concurrent.Executor

/** Runs result callbacks on the thread of handler. */
class CallbackExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
