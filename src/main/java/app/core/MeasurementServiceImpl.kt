/*
 * Answers remote measurement calls from a MeasurementController. Instance ids are read at once on
 * the caller's thread, while upload status is posted to the worker as DispatchTask 13.
 */
package app.core

import app.dispatch.DispatchTask
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzr

/** The measurement service: answers clients from its controller, on the controller's worker. */
class MeasurementServiceImpl(@JvmField val controller: MeasurementController) : MeasurementRemote {
    override fun getAppInstanceId(app: zzr?) = controller.appInstanceId(app?.a)

    override fun reportUploadStatus(app: zzr?, status: zzaf?) = controller.worker().execute(DispatchTask(13, this, app, status))
}
