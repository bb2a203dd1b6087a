/*
 * Pairs an ApiClient with the lowest Play services APK version it needs and a flag for whether it
 * needs Play services.
 */
package common

import api.ApiClient

// An API client and the lowest Play services version it works with.
class BaseApiClient(val minApkVersion: Int, private val needsPlayServices: Boolean) : ApiClient {
    fun requiresGooglePlayServices() = needsPlayServices
}
