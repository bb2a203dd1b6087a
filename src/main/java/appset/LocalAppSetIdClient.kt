/*
 * Answers app set id requests with a Task that is already finished. The Task fails when the Play
 * services APK version reads 0; otherwise it holds the developer-scoped id stored through
 * ServiceHolder.
 */
package appset

import android.content.Context
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.tasks.Task

// The developer-scoped app set id, which needs Play services installed; without it the task fails.
class LocalAppSetIdClient(private val context: Context, private val availability: GoogleApiAvailabilityLight) : AppSetIdClient {
    override fun getAppSetIdInfo(): Task<AppSetIdInfo> =
        if (availability.getApkVersion(context) == 0) Task(null, IllegalStateException("API unavailable"))
        else Task(ServiceHolder.stored(context, AppSetIdInfo.SCOPE_DEVELOPER), null)
}
