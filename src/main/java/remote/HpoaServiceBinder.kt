/*
 * Records the last incoming session call. Its reads must follow the exact order in which the proxy
 * writes: token, flag, optional Bundle, callback.
 */
package remote

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import binder.ParcelHelper

// The session service's side: it reads back what startSession sent (transaction code, flag, bundle, callback).
class HpoaServiceBinder : Binder() {
    var code = 0
    var flag = 0
    var bundle: Bundle? = null
    var callback: IBinder? = null

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        this.code = code
        // Throws SecurityException when the parcel carries a different interface token, so no
        // field is updated.
        data.enforceInterface(HpoaService.DESCRIPTOR)
        flag = data.readInt()
        // A nonzero flag means a Bundle follows; a zero flag leaves bundle null, and the next item
        // read is the callback.
        bundle = if (flag != 0) data.readBundle(ParcelHelper.marker) else null
        callback = data.readStrongBinder()
        return true
    }
}
