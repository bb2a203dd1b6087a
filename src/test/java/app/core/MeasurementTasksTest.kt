/*
 * Builds a real MeasurementHost, MeasurementController and MeasurementServiceImpl on the main
 * looper, then drives the service and ServiceClient through DispatchTask to check how properties,
 * events, upload statuses and app instance id requests change controller state, the upload_queue
 * table and stored preferences. JUnit builds a new test object for each test, so every test starts
 * with empty controller maps. ServiceClient tests run first with no service attached, to reach the
 * failure log, and then attach one.
 */
package app.core

import android.app.job.JobScheduler
import android.content.ContentValues
import android.database.DatabaseUtils
import android.os.Bundle
import android.os.Looper.getMainLooper
import app.dispatch.DispatchTask
import com.google.android.gms.internal.measurement.b_2
import com.google.android.gms.internal.measurement.m6_2
import com.google.android.gms.internal.measurement.v6_2
import com.google.android.gms.measurement.internal.EventParams
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzah
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzpl
import com.google.android.gms.measurement.internal.zzr
import jobs.JobServiceHolder
import jobs.UploadJobService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import state.EvaluationContext
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class MeasurementTasksTest {
    private val context = RuntimeEnvironment.getApplication()
    private val host = MeasurementHost(context, getMainLooper())
    private val controller = MeasurementController(host)
    private val service = MeasurementServiceImpl(controller)
    private val app = zzr("com.app", "1:app")

    /**
     * Only the name and params vary; the origin "app" and the two 7L values stay fixed.
     */
    private fun event(name: String, params: Bundle = Bundle()) = zzbh(name, EventParams(params), "app", 7L, 7L)

    /**
     * Names of handled events in order; the !! means every recorded event must be non-null.
     */
    private fun handled() = controller.events.map { it.second!!.a }

    private fun logged(message: String) = ShadowLog.getLogs().any { it.msg == message }

    @Test
    fun propertiesAndEventsReachTheController() {
        val property = zzah(zzpl("p", "v"))
        DispatchTask(service, property, app).run()
        assertSame(property, controller.conditionalProperties["com.app" to "p"])
        // A property with a null value removes the entry under the (package, name) key instead of
        // storing it.
        DispatchTask(service, zzah(zzpl("p", null)), app).run()
        assertTrue(controller.conditionalProperties.isEmpty())
        val other = event("e")
        // Given a package string instead of zzr, the event is recorded under that package
        // unchanged.
        DispatchTask(service, other, "com.other").run()
        assertEquals(listOf("com.other" to other), controller.events)
        DispatchTask(service, zzpl("u", 3L), app).run()
        assertEquals(3L, controller.userProperties["com.app" to "u"]!!.zza())
        // A null user property value removes the entry, just as a null conditional property does.
        DispatchTask(service, zzpl("u", null), app).run()
        assertTrue(controller.userProperties.isEmpty())
    }

    @Test
    fun referrerCampaignEventBecomesCmpx() {
        // Only a "_cmp" whose "_cis" is "referrer API" becomes "_cmpx"; the "deep link" event
        // keeps its name.
        DispatchTask(service, event("_cmp", Bundle().apply { putString("_cis", "referrer API") }), app).run()
        DispatchTask(service, event("_cmp", Bundle().apply { putString("_cis", "deep link") }), app).run()
        assertEquals(listOf("_cmpx", "_cmp"), handled())
    }

    @Test
    fun evaluatorDecidesWhichEventsAreHandled() {
        // Installs a program for com.app, sends "e" and returns what was handled; events are
        // cleared on each call so the results do not add up.
        fun evaluate(program: (EvaluationContext) -> Boolean): List<String> {
            controller.events.clear()
            controller.configStore.eesCache["com.app"] = m6_2 { program(it) }
            DispatchTask(service, event("e"), app).run()
            return handled()
        }
        // When the program changes nothing, "e" is handled whether it returns false or true.
        assertEquals(listOf("e"), evaluate { false })
        assertEquals(listOf("e"), evaluate { true })
        // A replaced current event is handled first, then the created events in order, and the
        // original "e" is dropped.
        assertEquals(listOf("e2", "c1", "c2"), evaluate {
            it.current = b_2("e2", 7L, HashMap())
            it.created += listOf(b_2("c1", 8L, HashMap()), b_2("c2", 9L, HashMap()))
            true
        })
    }

    @Test
    fun uploadStatusUpdatesTheQueue() {
        controller.ensureLoaded()
        val db = controller.database.getDatabase()
        fun row(type: Int) = db.insert("upload_queue", null, ContentValues().apply {
            put("app_id", "com.app")
            put("measurement_batch", byteArrayOf())
            put("upload_uri", "https://sgtm.test/u")
            put("upload_type", type)
            put("creation_timestamp", 1L)
        })
        fun read(column: String, rowId: Long) = DatabaseUtils.longForQuery(db, "SELECT $column FROM upload_queue WHERE rowid=?", arrayOf("$rowId"))
        // batch has upload_type 1 and signal has 4; zzaf carries the batch row id, a status code
        // and the signal row id.
        val batch = row(1)
        val signal = row(4)
        fun status(code: Int) = DispatchTask(13, service, app, zzaf(batch, code, signal)).run()
        // Each status 3 adds a backoff attempt keyed by the upload URI's host, so two calls give
        // sgtm.test two attempts.
        status(3)
        status(3)
        assertEquals(2, controller.serverBackoffs["sgtm.test"]!!.attempts)
        status(2)
        // After three non-success statuses retry_count is 3, one per call.
        assertEquals(3L, read("retry_count", batch))
        // Status 1 clears the backoffs, deletes the batch row, sets the signal row's type from 4
        // to 1 and leaves exactly one pending job.
        status(1)
        assertTrue(controller.serverBackoffs.isEmpty())
        assertEquals(0L, DatabaseUtils.queryNumEntries(db, "upload_queue", "rowid=$batch"))
        assertEquals(1L, read("upload_type", signal))
        assertEquals(1, context.getSystemService(JobScheduler::class.java)!!.allPendingJobs.size)
        // An empty app id is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { DispatchTask(13, service, zzr("", ""), zzaf(batch, 1, 0L)).run() }
    }

    @Test
    fun appInstanceIdFollowsConsent() {
        val client = ServiceClient(host)
        val reference = AtomicReference<String?>()
        DispatchTask(client, reference, app).run()
        assertTrue(logged("Failed to get app instance id"))
        // Once a service is attached, the id goes to the reference, the events cache and the
        // prefs.
        client.service = service
        DispatchTask(client, reference, app).run()
        val id = reference.get()!!
        assertEquals(id, host.events.cachedAppInstanceId.get())
        assertEquals(id, host.prefs.appInstanceId.get())
        val answers = ArrayList<String?>()
        val listener = v6_2 { answers.add(it.getString("r")) }
        // Kind 15 answers the listener under "r": the id while analytics storage is allowed, then
        // null once ANALYTICS_STORAGE is false, which also clears both stored copies.
        DispatchTask(15, app, listener, client).run()
        context.getSharedPreferences("measurement", 0).edit().putBoolean("ANALYTICS_STORAGE", false).commit()
        DispatchTask(15, app, listener, client).run()
        assertEquals(listOf(id, null), answers)
        assertNull(host.events.cachedAppInstanceId.get())
        assertNull(host.prefs.appInstanceId.get())
    }

    @Test
    fun uploadStatusReachesTheServiceAndTheJobFinishes() {
        val client = ServiceClient(host)
        // Without a service the status is dropped and the discard is logged.
        DispatchTask(16, client, app, zzaf(1L, 1, 0L)).run()
        assertTrue(logged("[sgtm] Discarding data. Failed to update batch upload status."))
        val reported = ArrayList<Int>()
        // A minimal MeasurementRemote that records only the status code b.
        client.service = object : MeasurementRemote {
            override fun getAppInstanceId(app: zzr?) = null

            override fun reportUploadStatus(app: zzr?, status: zzaf?) {
                reported.add(status!!.b)
            }
        }
        DispatchTask(16, client, app, zzaf(1L, 3, 0L)).run()
        assertEquals(listOf(3), reported)
        val job = Robolectric.buildService(UploadJobService::class.java).create().get()
        // Kind 17 must finish the wrapped job.
        DispatchTask(17, JobServiceHolder(job), MeasurementLogger(), null).run()
        assertTrue(shadowOf(job).isJobFinished)
    }
}
