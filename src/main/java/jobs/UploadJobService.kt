/*
 * Runs the upload as a JobService: the job's work is posted to the main thread, and the job ends
 * when finishJob is called.
 */
package jobs

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Handler
import app.core.JobCallback
import app.core.MeasurementLogger
import app.dispatch.DispatchTask

/** The upload job that MeasurementController.scheduleUpload schedules; DispatchTask 17 finishes it. */
class UploadJobService : JobService(), JobCallback {
    override fun onStartJob(params: JobParameters?): Boolean {
        Handler(mainLooper).post(DispatchTask(17, JobServiceHolder(this), MeasurementLogger(), params))
        // Returning true tells JobScheduler that the work continues after onStartJob returns, so
        // the job stays held until jobFinished.
        return true
    }

    /**
     * Returning false means a stopped job is not rescheduled.
     */
    override fun onStopJob(params: JobParameters?) = false

    /**
     * Passing false means finishing never asks for a retry.
     */
    override fun finishJob(params: JobParameters?) = jobFinished(params, false)
}
