/*
 * Records the last incoming prewarm call. Its reads must follow the exact order in which the proxy
 * writes: token, package name, request list, callback.
 */
package remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.google.android.play.core.hsdp.protocol.PrewarmRequest

// The prewarm service's side: it reads back what prewarm sent (package, requests, callback).
class HsdpServiceBinder : Binder() {
    var packageName: String? = null
    var requests: List<PrewarmRequest>? = null
    var callback: IBinder? = null

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface(HsdpService.DESCRIPTOR)
        packageName = data.readString()
        // createTypedArrayList builds each item through PrewarmRequest.CREATOR and returns null
        // when the sender wrote a null list.
        requests = data.createTypedArrayList(PrewarmRequest.CREATOR)
        callback = data.readStrongBinder()
        return true
    }
}
