/*
 * Checks how TriggerRegistrar reacts to the outcome of a trigger registration, and how
 * DelegatingAdapter forwards logEvent to an event interceptor. The outcome helper wraps the
 * registrar and the current trigger in a DelegatingAdapter and passes it a finished ResultFuture
 * through kind 0 of DispatchRunnable. A success appends the trigger's source and timestamp to the
 * stored arrays and moves on to the next pending trigger. A failure puts the trigger back in the
 * queue and retries on the main looper, doubling the delay each time.
 */
package app.core

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.os.RemoteException
import android.util.Log
import app.dispatch2.DispatchRunnable
import app.dispatch2.ResultFuture
import com.google.android.gms.internal.measurement.a7
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzoh
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TriggerRegistrationTest {
    private val host = MeasurementHost(RuntimeEnvironment.getApplication(), getMainLooper())
    private val registrar = TriggerRegistrar(host)
    /**
     * Source 2 and timestamp 20 are the values the success test expects to be appended to the
     * stored arrays.
     */
    private val trigger = zzoh("https://t/a", 20L, 2)

    private fun outcome(future: ResultFuture) = DispatchRunnable(0, future, DelegatingAdapter(registrar, trigger)).run()

    @Test
    fun logEventReachesTheInterceptorAndItsFailureIsAWarning() {
        val seen = ArrayList<String>()
        val service = AppMeasurementDynamiteService().apply { a = host }
        DelegatingAdapter(service, a7 { _, origin, name, time -> seen.add("$origin $name $time") }).logEvent(null, "app", "e", 5L)
        // A RemoteException from the interceptor is caught and logged as a warning, so logEvent
        // returns normally.
        DelegatingAdapter(service, a7 { _, _, _, _ -> throw RemoteException() }).logEvent(Bundle(), "app", "e", 5L)
        assertEquals(listOf("app e 5"), seen)
        assertTrue(ShadowLog.getLogs().any { it.type == Log.WARN && it.msg.startsWith("Event interceptor threw exception") })
    }

    @Test
    fun successStoresTheSourceBesideEarlierOnesAndGoesOn() {
        // The stored arrays already hold one entry, so a success must append to them, not replace
        // them.
        host.prefs.triggerUriSources.set(Bundle().apply {
            putIntArray("uriSources", intArrayOf(1))
            putLongArray("uriTimestamps", longArrayOf(10L))
        })
        registrar.registering = true
        registrar.retryDelaySeconds = 4
        registrar.pendingTriggers().add(zzoh("https://t/b", 30L, 3))
        outcome(ResultFuture().apply { set(null) })
        val stored = host.prefs.triggerUriSources.get()
        assertArrayEquals(intArrayOf(1, 2), stored.getIntArray("uriSources"))
        assertArrayEquals(longArrayOf(10L, 20L), stored.getLongArray("uriTimestamps"))
        // Success resets the retry delay to 1 from the 4 set above.
        assertEquals(1, registrar.retryDelaySeconds)
        // The next trigger is registering now.
        assertTrue(registrar.registering)
        assertTrue(registrar.pendingTriggers().isEmpty())
    }

    @Test
    fun failureRequeuesAndRetriesWithADoublingDelayUpToTheLimit() {
        registrar.registering = true
        // A failed future puts the trigger back, stops registering and doubles the delay from 1 to
        // 2.
        outcome(ResultFuture().apply { setException(IOException("down")) })
        assertEquals(listOf(trigger), registrar.pendingTriggers())
        assertFalse(registrar.registering)
        assertEquals(2, registrar.retryDelaySeconds)
        // Without the platform API every retry fails again: after 1, 2, 4 and 8 s; the delay of 16 s is past the limit.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14))
        assertEquals(16, registrar.retryDelaySeconds)
        // The retry at 15 s fails as well; the delay drops back to 1 and nothing more is
        // scheduled, as the idle minute below shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, registrar.retryDelaySeconds)
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(1, registrar.retryDelaySeconds)
        assertEquals(listOf(trigger), registrar.pendingTriggers())
    }
}
