/*
 * Builds the URI by which a prewarm target is reached.
 */
package hsdp

import android.net.Uri

object UriBuilder {
    // base/id?key=value for each extra, in map order.
    fun buildUri(id: String, base: String, extras: Map<String, String>): Uri {
        // appendPath encodes id as a single path segment, and appendQueryParameter encodes each
        // key and value, so reserved characters cannot split them.
        val builder = Uri.parse(base).buildUpon().appendPath(id)
        for ((key, value) in extras) {
            builder.appendQueryParameter(key, value)
        }
        return builder.build()
    }
}
