/*
 * Runs Android glue code under Robolectric, mostly through TaskRunner with a leading number and
 * the objects to act on, and checks the visible platform effect of each. Those effects are the
 * insets kept by a ViewPager, a back dispatcher attached once the activity is created, a config
 * update queued, a job finished, a typeface set, a delayed post on the main looper and a
 * registered connectivity receiver. The delayed post is never run, so its scheduled time can be
 * read from the main looper's shadow.
 */
package updates

import android.graphics.Insets
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.a0_2
import androidx.appcompat.widget.u0_2
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import app.core.DelegatingAdapter
import app.dispatch2.DispatchRunnable
import app.tasks.TaskRunner
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.ym0
import com.google.firebase.remoteconfig.ConfigUpdate
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlatformGlueTest {
    val app = RuntimeEnvironment.getApplication()

    @Test
    fun pagerKeepsSmallestInsets() {
        val pager = ViewPager(app)
        pager.addView(View(app))
        // The second child cuts the insets down to a bottom of 8 only; the first child returns
        // what it gets.
        pager.addView(View(app).apply { setOnApplyWindowInsetsListener { _, i -> i.replaceSystemWindowInsets(0, 0, 0, 8) } })
        val adapter = DelegatingAdapter(pager)
        val insets = WindowInsets.Builder().setSystemWindowInsets(Insets.of(4, 24, 0, 8)).build()
        // Each side takes the smallest value the children returned: (4, 24, 0, 8) and (0, 0, 0, 8)
        // give (0, 0, 0, 8).
        val out = adapter.onApplyWindowInsets(pager, WindowInsetsCompat(insets)).toWindowInsets()
        assertEquals(Insets.of(0, 0, 0, 8), out.systemWindowInsets)
        val consumed = WindowInsetsCompat(WindowInsets.CONSUMED)
        // Consumed insets come back as the same instance.
        assertSame(WindowInsets.CONSUMED, adapter.onApplyWindowInsets(pager, consumed).toWindowInsets())
    }

    @Test
    fun backInvokerObserverAdded() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val dispatcher = OnBackPressedDispatcher()
        TaskRunner(1, controller.get(), dispatcher).run()
        // The activity has not been created yet, so the dispatcher has no invoker until onCreate.
        assertNull(dispatcher.invoker)
        assertSame(controller.create().get().onBackInvokedDispatcher, dispatcher.invoker)
    }

    @Test
    fun configUpdateReachesChannel() {
        val channel = UpdateChannel()
        val update = object : ConfigUpdate() {}
        TaskRunner(8, channel, update).run()
        // The update is queued in the channel unchanged.
        assertSame(update, channel.updates.poll())
    }

    @Test
    fun jobFinishesWithoutReschedule() {
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        TaskRunner(9, service, null).run()
        val job = shadowOf(service)
        // The job is finished, and no reschedule is requested.
        assertEquals(listOf(true, false), listOf(job.getIsJobFinished(), job.getIsRescheduleNeeded()))
    }

    @Test
    fun typefaceReachesView() {
        val view = TextView(app)
        TaskRunner(10, u0_2(view), Typeface.MONOSPACE).run()
        assertSame(Typeface.MONOSPACE, view.typeface)
    }

    @Test
    fun deferredStepPostedIn5To6s() {
        TaskRunner(11, null, app).run()
        // The delay is the next scheduled time on the main looper minus the current uptime, in
        // milliseconds.
        val delay = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        // Any delay from 5000 to 5999 ms inclusive is accepted.
        assertTrue(delay in 5000..5999)
    }

    @Test
    fun connectivityReceiverRegistered() {
        DispatchRunnable(22, ym0(), app).run()
        val registered = shadowOf(app).registeredReceivers.single { it.broadcastReceiver is a0_2 }
        // The a0_2 receiver forwards each broadcast to the ym0 it holds; here it must be listening
        // for connectivity changes.
        assertTrue(registered.intentFilter.hasAction("android.net.conn.CONNECTIVITY_CHANGE"))
    }
}
