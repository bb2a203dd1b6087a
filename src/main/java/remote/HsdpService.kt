/*
 * Carries the interface token that both the binder and the proxy check.
 */
package remote

// The prewarm service.
interface HsdpService {
    companion object {
        const val DESCRIPTOR = "remote.HsdpService"
    }
}
