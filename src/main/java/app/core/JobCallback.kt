/*
 * A single hook that is called with a finished job's JobParameters.
 */
package app.core

import android.app.job.JobParameters

/** A job service that can be told a job is done. */
interface JobCallback {
    fun finishJob(params: JobParameters?)
}
