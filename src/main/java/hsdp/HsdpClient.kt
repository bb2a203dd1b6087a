/*
 * Pairs a Context with a Connector that wraps the service binder in an HsdpServiceProxy.
 */
package hsdp

import android.content.Context
import remote.HsdpServiceProxy

// Client of the prewarm service.
class HsdpClient(val context: Context) {
    val connector = Connector(::HsdpServiceProxy)
}
