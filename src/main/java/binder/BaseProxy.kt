/*
 * Sends one-way binder calls: obtainData writes the interface token first, and transact sends
 * without a reply parcel. transact always recycles data, so callers must not touch it afterward.
 */
package binder

import android.os.IBinder
import android.os.Parcel

// Client side of a one-way binder interface: a call's parcel starts with the interface token.
open class BaseProxy(private val remote: IBinder, private val descriptor: String) {
    fun obtainData(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    // Throws RemoteException (DeadObjectException for a dead service) when the call fails.
    fun transact(code: Int, data: Parcel) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
