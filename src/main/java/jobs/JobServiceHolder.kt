package jobs

import android.app.Service

/** Hands a running job service to the work that finishes its job. */
class JobServiceHolder(@JvmField val service: Service)
