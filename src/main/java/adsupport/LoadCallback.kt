/*
 * Lets a load's completion be awaited or listened to as a Guava future.
 */
package adsupport

import com.google.common.util.concurrent.AbstractFuture

// Completion of a URL load: it completes with the load's result, null when the load failed.
class LoadCallback : AbstractFuture<Any?>() {
    fun onComplete(result: Any?) {
        set(result)
    }
}
