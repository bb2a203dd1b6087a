/*
 * Keeps measurement settings in the private measurement SharedPreferences file, with a typed
 * wrapper per key. BundlePref stores int and long arrays as a JSON string. readTriggerUriSources
 * rebuilds the trigger map from two parallel arrays in that string.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.SparseArray
import org.json.JSONArray
import org.json.JSONObject

/** The measurement preferences, kept in SharedPreferences. */
class PreferenceStore(context: Context) {
    private val prefs = context.getSharedPreferences("measurement", Context.MODE_PRIVATE)
    @JvmField val appInstanceId = StringPref(prefs, "app_instance_id")
    @JvmField val triggerUriSources = BundlePref(prefs, "trigger_uri_sources")

    fun getConsent() = ConsentState(prefs)

    /** Source id to timestamp of the registered triggers; empty when missing or the arrays differ in length. */
    fun readTriggerUriSources(): SparseArray<Long> {
        val result = SparseArray<Long>()
        val bundle = triggerUriSources.get()
        val sources = bundle.getIntArray("uriSources")
        val timestamps = bundle.getLongArray("uriTimestamps")
        if (sources != null && timestamps != null && sources.size == timestamps.size) {
            // Pairs by index: sources [3, 5] and timestamps [100, 200] give {3=100, 5=200}; a
            // repeated source keeps its last timestamp.
            for (i in sources.indices) result.put(sources[i], timestamps[i])
        }
        return result
    }
}

/** A consent setting is granted unless stored as false under its type's name. */
class ConsentState(private val prefs: SharedPreferences) {
    fun isAllowed(type: ConsentType) = prefs.getBoolean(type.name, true)
}

/** A stored String; null removes it. */
class StringPref(private val prefs: SharedPreferences, private val key: String) {
    fun get(): String? = prefs.getString(key, null)

    /**
     * apply writes to disk in the background, but a later get in the same process sees the new
     * value at once.
     */
    fun set(value: String?) = prefs.edit().putString(key, value).apply()
}

/** A stored Bundle of int and long arrays, as JSON whose keys carry the type ("i" or "l"). */
class BundlePref(private val prefs: SharedPreferences, private val key: String) {
    fun get(): Bundle {
        val bundle = Bundle()
        // A missing key reads as an empty object, so get always returns a Bundle.
        val json = JSONObject(prefs.getString(key, null) ?: "{}")
        for (name in json.keys()) {
            val array = json.getJSONArray(name)
            val values = LongArray(array.length()) { array.getLong(it) }
            // The first character picks the type and the rest is the Bundle key: iuriSources
            // becomes an IntArray under uriSources, and each long is narrowed with toInt.
            if (name[0] == 'i') bundle.putIntArray(name.substring(1), IntArray(values.size) { values[it].toInt() })
            else bundle.putLongArray(name.substring(1), values)
        }
        return bundle
    }

    fun set(bundle: Bundle) {
        val json = JSONObject()
        for (name in bundle.keySet()) {
            // Values other than IntArray and LongArray are skipped and not stored.
            when (val value = bundle.get(name)) {
                is IntArray -> json.put("i$name", JSONArray(value))
                is LongArray -> json.put("l$name", JSONArray(value))
            }
        }
        // The whole bundle replaces what was stored before.
        prefs.edit().putString(key, json.toString()).apply()
    }
}
