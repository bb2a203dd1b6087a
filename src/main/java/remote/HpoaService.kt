/*
 * Carries the interface token that both the binder and the proxy check.
 */
package remote

// The session service.
interface HpoaService {
    companion object {
        const val DESCRIPTOR = "remote.HpoaService"
    }
}
