/*
 * Completes a CompletionSource from an incoming binder call.
 */
package hsdp

import android.os.Binder
import android.os.Parcel
import binder.ParcelHelper
import completion.CompletionSource

// Receives the prewarm service's answer, a Bundle, and completes the caller's source with it.
class PrewarmCallback(client: HsdpClient, private val completion: CompletionSource?) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Any transaction code counts as the answer. The Bundle is read with ParcelHelper.marker
        // as its class loader, and only the first set succeeds. Returning true reports the call as
        // handled.
        completion?.result?.set(data.readBundle(ParcelHelper.marker))
        return true
    }
}
