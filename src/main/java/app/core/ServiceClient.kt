/*
 * The disconnect Runnable is one fixed instance, so removeCallbacks can cancel the pending one
 * before each new 60_000 ms post. The clearing itself runs on the worker's thread.
 */
package app.core

import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzr

/** The client side of the bound measurement service; it lets go of the service after a minute without calls. */
class ServiceClient(@JvmField val host: MeasurementHost) {
    @JvmField var service: MeasurementRemote? = null
    private val disconnect = Runnable { service = null }

    /** Restarts the idle timer. */
    fun onServiceCallDone() {
        host.worker.handler.removeCallbacks(disconnect)
        host.worker.handler.postDelayed(disconnect, 60_000L)
    }
}

/** The calls the measurement service answers. */
interface MeasurementRemote {
    fun getAppInstanceId(app: zzr?): String?

    fun reportUploadStatus(app: zzr?, status: zzaf?)
}
