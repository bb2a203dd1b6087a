// Stand-in for WorkManager's receiver that switches the constraint proxies on and off.
package androidx.work.impl.background.systemalarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dispatch.DispatchTask

class ConstraintProxyUpdateReceiver : BroadcastReceiver() {
    // Opcode 8 reads the intent's extras and finishes the broadcast.
    override fun onReceive(context: Context, intent: Intent) {
        Thread(DispatchTask(8, intent, context, goAsync())).start()
    }

    companion object {
        @JvmField
        val a = "ConstraintProxyUpdateReceiver"
    }
}
