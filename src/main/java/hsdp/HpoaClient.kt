/*
 * Owns a Connector that wraps the binder of the session service in an HpoaServiceProxy.
 */
package hsdp

import remote.HpoaServiceProxy

// Client of the session service.
class HpoaClient {
    val connector: Connector? = Connector(::HpoaServiceProxy)
}
