/*
 * A future that is already cancelled when it is built, shared through instance.
 */
package concurrent

import com.google.common.util.concurrent.AbstractFuture

class CancelledFuture : AbstractFuture<Any?>() {
    init {
        cancel(false)
    }

    companion object {
        @JvmField
        val instance: CancelledFuture? = CancelledFuture()
    }
}
