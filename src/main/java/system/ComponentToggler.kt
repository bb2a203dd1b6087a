/*
 * Enables or disables one of the app's own components through PackageManager and logs the change.
 */
package system

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import work.Logger

object ComponentToggler {
    @JvmStatic
    fun setComponentEnabled(context: Context, cls: Class<*>, enabled: Boolean) {
        // Disabling sets an explicit state rather than the manifest default, so it holds even
        // where the manifest enables the component.
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        // DONT_KILL_APP keeps the app's process running after the change.
        context.packageManager.setComponentEnabledSetting(ComponentName(context, cls), state, PackageManager.DONT_KILL_APP)
        // For example, this logs "a.B disabled" under the tag PackageManagerHelper.
        Logger.get().debug("PackageManagerHelper", "${cls.name} ${if (enabled) "enabled" else "disabled"}")
    }
}
