/*
 * Tracks a bound Android service: on connect it wraps the binder with wrap, and on disconnect it
 * drops the wrapper, so service is null whenever no connection is live.
 */
package hsdp

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

// Holds the bound service, wrapped in its proxy, while it is connected.
class Connector(private val wrap: (IBinder) -> Any) : ServiceConnection {
    var service: Any? = null

    override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
        service = wrap(binder)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
