/*
 * A Play services Task continuation: a successful app set ID task passes through unchanged, and a
 * failed or cancelled one is replaced by the holder's own lookup.
 */
package tasks

import app.core.DelegatingAdapter
import appset.ServiceHolder
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

// Keeps a successful answer; after a failure the adapter's process-wide holder answers instead.
class AppSetIdContinuation(private val adapter: DelegatingAdapter) : Continuation<AppSetIdInfo, Task<AppSetIdInfo>> {
    /**
     * The exception of the failed task is dropped, so callers see only the outcome of the fallback
     * task.
     */
    override fun then(task: Task<AppSetIdInfo>): Task<AppSetIdInfo> =
        if (task.isSuccessful) task else (adapter.delegate as ServiceHolder).getAppSetIdInfo()
}
