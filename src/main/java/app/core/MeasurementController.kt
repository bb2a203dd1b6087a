/*
 * Keeps one app's measurement state on a shared MeasurementHost: events, user and conditional
 * properties and instance ids live in memory, and queued upload batches live in SQLite through
 * MeasurementStore. Events are only appended. Both property maps are keyed by app id and property
 * name, so a set replaces and a clear removes just that pair. ensureLoaded must run before
 * getDatabase or the batch calls.
 */
package app.core

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import com.google.android.gms.internal.measurement.m6_2
import com.google.android.gms.measurement.internal.zzah
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzpl
import com.google.android.gms.measurement.internal.zzr
import jobs.UploadJobService
import java.util.UUID

/** The service side of measurement: events, properties and the upload queue, keyed by app id. */
class MeasurementController(@JvmField val host: MeasurementHost) {
    @JvmField val database = MeasurementStore(host)
    @JvmField val configStore = ConfigStore()
    @JvmField val converter: Any = EventConverter
    @JvmField val serverBackoffs = HashMap<String, UploadBackoff>()
    /**
     * Kept in arrival order, duplicates included; each entry pairs the app id with the event.
     */
    @JvmField val events = ArrayList<Pair<String?, zzbh?>>()
    @JvmField val userProperties = HashMap<Pair<String?, String?>, zzpl>()
    @JvmField val conditionalProperties = HashMap<Pair<String?, String?>, zzah>()
    /**
     * Filled lazily by appInstanceId with UUIDs stripped of dashes, 32 hex characters each; a null
     * app id is an ordinary key.
     */
    private val appInstanceIds = HashMap<String?, String>()
    // A constructed controller is initialized: its stores are created with it.
    fun checkReady() {}

    fun logger() = host.logger

    fun worker() = host.worker

    fun ensureLoaded() = database.open()

    fun handleEvent(event: zzbh, app: zzr) {
        events.add(app.a to event)
    }

    fun handleEventForApp(event: zzbh?, appId: String?) {
        events.add(appId to event)
    }

    fun setUserProperty(property: zzpl, app: zzr?) {
        // Keyed by app.a and property.b, so a second property with the same pair overwrites the
        // first; a null app gives a null id part.
        userProperties[app?.a to property.b] = property
    }

    fun clearUserProperty(name: String?, app: zzr?) {
        userProperties.remove(app?.a to name)
    }

    fun setConditionalProperty(property: zzah, app: zzr?) {
        // Keyed by property.c.b. Removal builds the same key, so it only matches when c.b is
        // equal.
        conditionalProperties[app?.a to property.c.b] = property
    }

    fun removeConditionalProperty(property: zzah, app: zzr?) {
        conditionalProperties.remove(app?.a to property.c.b)
    }

    /** The app's instance id, made once at random. */
    fun appInstanceId(appId: String?) = appInstanceIds.getOrPut(appId) { UUID.randomUUID().toString().replace("-", "") }

    /** Schedules the upload job of the app at once. */
    fun scheduleUpload(appId: String) {
        // The job id is appId.hashCode(), so scheduling again for the same app replaces the
        // earlier job.
        val job = JobInfo.Builder(appId.hashCode(), ComponentName(host.context, UploadJobService::class.java))
        // A zero override deadline makes the job due at once and gives build() the deadline it
        // needs when no other constraint is set.
        host.context.getSystemService(JobScheduler::class.java)!!.schedule(job.setOverrideDeadline(0).build())
    }

    companion object {
        @JvmStatic
        fun checkComponent(component: Any?) = MeasurementHost.checkInitialized(component)
    }
}

class ConfigStore {
    /** The loaded event evaluator of each app id. */
    @JvmField val eesCache = HashMap<String, m6_2>()
}

/** The upload_queue table in SQLite; used on the host's worker once opened. */
class MeasurementStore(@JvmField val host: MeasurementHost) {
    private val helper = object : SQLiteOpenHelper(host.context, "measurement.db", null, 1) {
        // Runs only on the first writableDatabase call for a new file; rows are addressed by
        // SQLite's implicit rowid, which deleteBatch and incrementRetryCount match on.
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "CREATE TABLE upload_queue (app_id TEXT NOT NULL, measurement_batch BLOB NOT NULL, upload_uri TEXT NOT NULL, " +
                "upload_headers TEXT, upload_type INTEGER NOT NULL, retry_count INTEGER NOT NULL DEFAULT 0, " +
                "creation_timestamp INTEGER NOT NULL, associated_row_id INTEGER, last_upload_timestamp INTEGER)"
        )

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
    private var db: SQLiteDatabase? = null

    fun open() {
        // Opens once and keeps the handle; until then getDatabase throws NullPointerException.
        if (db == null) db = helper.writableDatabase
    }

    fun checkOnThread() = host.worker.checkOnThread()

    fun checkInitialized() {
        checkNotNull(db) { "Store not loaded" }
    }

    fun getDatabase() = db!!

    /**
     * Only uploadUri is read; its host becomes the destination, and a null, empty or hostless URI
     * gives an empty string.
     */
    fun readBatch(
        appId: String, rowId: Long, batch: ByteArray?, uploadUri: String?, headers: String?, uploadType: Int,
        retryCount: Int, creationTimestamp: Long, associatedRowId: Long, lastUploadTimestamp: Long
    ) = QueuedBatch(Uri.parse(uploadUri.orEmpty()).host.orEmpty())

    fun deleteBatch(rowId: Long) {
        getDatabase().delete("upload_queue", "rowid=?", arrayOf(rowId.toString()))
    }

    fun incrementRetryCount(rowId: Long) {
        // Increments in SQL, so no read is needed first; retry_count starts from its column
        // default of 0.
        getDatabase().execSQL("UPDATE upload_queue SET retry_count = retry_count + 1 WHERE rowid = ?", arrayOf(rowId))
    }
}
