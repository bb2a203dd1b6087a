/*
 * Moves event data between Bundles, plain maps and zzbh objects: bundleToMap flattens a Bundle,
 * and toEvent rebuilds a Bundle from an evaluator event's entries.
 */
package app.core

import android.os.Bundle
import com.google.android.gms.internal.measurement.b_2
import com.google.android.gms.measurement.internal.EventParams
import com.google.android.gms.measurement.internal.zzbh

/** Converts events between the service's form (zzbh) and the evaluator's form (b_2). */
object EventConverter {
    @JvmStatic
    fun bundleToMap(keepNulls: Boolean, params: Bundle?): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        for (key in params?.keySet().orEmpty()) {
            val value = params!!.get(key)
            // Null values are dropped unless keepNulls is set: {a=1, b=null} gives {a=1}. A null
            // params gives an empty map.
            if (value != null || keepNulls) map[key] = value
        }
        return map
    }

    /** An evaluator's event becomes an app event with its name, params and timestamp. */
    @JvmStatic
    fun toEvent(event: b_2): zzbh {
        val bundle = Bundle()
        for ((key, value) in event.c) {
            // Long and Double keep their type; anything else, Int included, is stored as its
            // toString, and null stays a null String.
            when (value) {
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value?.toString())
            }
        }
        return zzbh(event.a, EventParams(bundle), "app", event.b, event.b)
    }
}
