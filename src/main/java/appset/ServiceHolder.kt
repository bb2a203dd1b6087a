/*
 * Keeps app set ids in the app_set_id preferences, one per scope under the key id followed by the
 * scope number. It also serves as a queue holder, with a volatile thread field and a lock-free
 * Runnable queue.
 */
package appset

import android.content.Context
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

// The process-wide fallback for the app set id: an app-scoped id kept in the app's preferences.
class ServiceHolder {
    private var context: Context? = null

    constructor(context: Context) {
        this.context = context
    }

    // The sequencer's queue holder (kind 26) keeps no context: it holds the thread running a
    // step of its sequence and the steps queued meanwhile.
    constructor(kind: Int, flag: Boolean)

    @Volatile
    var thread: Thread? = null
    val queued = ConcurrentLinkedQueue<Runnable>()

    fun getAppSetIdInfo(): Task<AppSetIdInfo> = Task(stored(context!!, AppSetIdInfo.SCOPE_APP), null)

    companion object {
        @JvmField
        var instance: ServiceHolder? = null

        // The id stored for this scope; a new random one is stored on first use.
        fun stored(context: Context, scope: Int): AppSetIdInfo {
            val prefs = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE)
            val key = "id$scope"
            // When no id is stored yet, a fresh UUID is saved with apply and returned, so later
            // calls get the same id.
            val id = prefs.getString(key, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(key, it).apply() }
            return AppSetIdInfo(id, scope)
        }
    }
}
