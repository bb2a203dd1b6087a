/*
 * A proxy for the prewarm service that tags its calls with HsdpService.DESCRIPTOR.
 */
package remote

import android.os.IBinder
import binder.BaseProxy

class HsdpServiceProxy(remote: IBinder) : BaseProxy(remote, HsdpService.DESCRIPTOR), HsdpService
