/*
 * A proxy for the session service that tags its calls with HpoaService.DESCRIPTOR.
 */
package remote

import android.os.IBinder
import binder.BaseProxy

class HpoaServiceProxy(remote: IBinder) : BaseProxy(remote, HpoaService.DESCRIPTOR), HpoaService
