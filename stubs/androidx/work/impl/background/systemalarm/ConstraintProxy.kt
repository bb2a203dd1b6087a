// Stand-in for WorkManager's constraint proxy receivers (enabled only while a constraint is tracked).
package androidx.work.impl.background.systemalarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Only logs, whereas WorkManager's proxy also starts a constraint recheck.
 */
abstract class ConstraintProxy : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("ConstraintProxy", "onReceive : $intent")
    }

    class BatteryNotLowProxy : ConstraintProxy()

    class BatteryChargingProxy : ConstraintProxy()

    class StorageNotLowProxy : ConstraintProxy()

    class NetworkStateProxy : ConstraintProxy()
}
