/*
 * One class plays many unrelated roles, selected by an integer kind that the constructors fix,
 * with two untyped slots (target and delegate) holding that role's collaborators. Most methods
 * cast the slots to the types their role expects, so calling a method on an instance built for
 * another kind fails with a ClassCastException. The roles include WorkManager Room queries and
 * schema migration, measurement event forwarding and trigger retry with backoff, custom-event ad
 * listener relays, a chain that runs async calls one after another, flow collection state
 * machines, window-inset dispatch for a ViewPager, and a cached Play services availability check.
 * Only submitChained creates instances itself: it builds a kind-16 wrapper whose call() is gated
 * by a SequencedExecutor.
 */
package app.core

import adsupport.LoadCallback
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import api.ApiClient
import appset.LocalAppSetIdClient
import appset.ServiceHolder
import blocks.CollectBlock
import blocks.ErrorBlock
import blocks.TransformBlock
import com.applovin.impl.c9
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zze
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.client.zzt
import com.google.android.gms.ads.internal.util.zzbl
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.internal.ads.cw0
import com.google.android.gms.internal.ads.kb
import com.google.android.gms.internal.ads.lb
import com.google.android.gms.internal.measurement.a7
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzoh
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import common.BaseApiClient
import common.Checks
import concurrent.AsyncCall
import concurrent.CallRunner
import concurrent.CancelledFuture
import concurrent.DirectExecutor
import concurrent.FutureUtils
import concurrent.ImmediateFuture
import concurrent.PendingFuture
import concurrent.RunState
import concurrent.ScheduledTask
import concurrent.SequencedExecutor
import continuations.BaseContinuation
import fetch.CallbackExecutor
import fetch.FetchResult
import flow.BlockFlowContinuation
import flow.CatchingFlowContinuation
import flow.Collector
import flow.DataFlow
import flow.GuardedCollector
import flow.MappingCollector
import flow.SourceFlow
import flowsupport.AbortException
import flowsupport.ScopedCollector
import migration.SchemaMigration
import results.ResultChecks
import room.DatabaseConfig
import room.RoomDb
import room.RoomQuery
import solver.SolverRow
import solver.VariableState
import sqlite.SqlDatabase
import tasks.AppSetIdContinuation
import work.EntityWriter
import work.WorkRecord
import workdb.DatabaseCallback
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

class DelegatingAdapter : MeasurementListener, kb, zze, AsyncCall, CustomEventBannerListener, CustomEventNativeListener, AppSetIdClient, DataFlow, OnApplyWindowInsetsListener
{
    // Set once and never changed; toString, collect, zza and the ad callbacks branch on it, for
    // example 19 routes ad events to a banner listener and 3 formats the collected parameters.
    @JvmField
    val kind: Int
    // Both slots are mutable because some constructors fill them only after delegating to the
    // primary constructor. Their meaning depends on kind: for the database kinds target is the
    // WorkDatabase_Impl and delegate an EntityWriter, and for kind 3 target is the parameter list
    // and delegate the owner.
    @JvmField
    var target: Any?
    @JvmField
    var delegate: Any?

    constructor(zzbl: zzbl, target: String, callback: LoadCallback) : this(13, target, callback)

    // Every other constructor ends up here; the values are stored unchecked, so a wrong type only
    // surfaces at the first cast in a method.
    constructor(kind: Int, target: Any?, delegate: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    // Kind 2 for logEvent: the interceptor becomes target and the service delegate.
    constructor(service: AppMeasurementDynamiteService, interceptor: a7) : this(2, interceptor, service)

    // Kind 0 for onFailure: the trigger is target and the registrar delegate; requireNonNull makes
    // a null registrar fail at construction instead of on the first failure callback.
    constructor(registrar: TriggerRegistrar, trigger: zzoh) : this(0, trigger, Objects.requireNonNull(registrar))

    constructor(client: MeasurementClient) : this(1, null, Objects.requireNonNull(client))

    // Collects "name=value" entries for toString() of the given owner
    constructor(owner: Any) : this(3, ArrayList<Any>(), owner)

    // Kind 5 for resolveConnectionStatus: target is an empty per-version cache, and availability
    // is null-checked before it is stored as delegate.
    constructor(availability: GoogleApiAvailability) : this(5, SparseIntArray(), availability.also { Checks.requireNonNull(it) })

    // The kind is supplied by the caller and picks the EntityWriter mode: 7 gives 1, 8 gives 3, 9
    // gives 6, and any other kind gives 0. The delegating call first leaves delegate null, and
    // this body replaces it.
    constructor(database: WorkDatabase_Impl, kind: Int) : this(kind, database, null) {
        this.delegate = when (kind) {
            7 -> EntityWriter(database, 1)
            8 -> EntityWriter(database, 3)
            9 -> EntityWriter(database, 6)
            else -> EntityWriter(database, 0)
        }
    }

    // Kind 21 stores an app set ID client and a shared ServiceHolder. Any other kind stores the
    // Resources as target and, as delegate, the package that owns a known Play services string, so
    // getStringResource looks names up in that package.
    constructor(context: Context, kind: Int) : this(kind, null, null) {
        when (kind) {
            21 -> {
                target = LocalAppSetIdClient(context, GoogleApiAvailabilityLight.getInstance())
                // Locking on the class means that two threads constructing at the same time still
                // create only one ServiceHolder. It is built from the application context so the
                // singleton does not keep a shorter-lived context alive.
                delegate = synchronized(ServiceHolder::class.java) {
                    if (ServiceHolder.instance == null) {
                        ServiceHolder.instance = ServiceHolder(context.applicationContext)
                    }
                    ServiceHolder.instance
                }
            }
            else -> {
                Checks.requireNonNull(context)
                val resources = context.resources
                target = resources
                delegate = resources.getResourcePackageName(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue)
            }
        }
    }

    // Kind 18 keeps the row in delegate and leaves target null, so toString prints "[ ] null"
    // until target is assigned.
    constructor(row: SolverRow) : this(18, null, row)

    // Only kind 17 fills the slots: target becomes the tail of the submitChained chain, starting
    // from an already-completed empty future so the first submission has nothing to wait for. For
    // other kinds both slots stay null.
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            17 -> {
                target = AtomicReference(ImmediateFuture.empty)
                delegate = ServiceHolder(26, false)
            }
        }
    }

    // Kind 25 keeps one Rect, reused on every inset pass as scratch space, plus the pager whose
    // children receive the insets.
    constructor(pager: ViewPager) : this(25, Rect(), pager)

    companion object {
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            // An in-memory name (matched without regard to case) and a blank name have no file, so
            // nothing is deleted. trim with the <= ' ' predicate also treats control characters as
            // blank.
            if (fileName.equals(":memory:", true) || fileName.trim { it <= ' ' }.isEmpty()) {
                return
            }
            Log.w("SupportSQLite", "deleting the database file: $fileName")
            // SQLiteDatabase.deleteDatabase also removes the journal and WAL side files. A failure
            // is only logged, so the caller carries on as if the delete had succeeded.
            try {
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (e: Exception) {
                Log.w("SupportSQLite", "delete failed: ", e)
            }
        }
    }

    // Runs the wrapped call only if this sequencer step has not been started yet
    @Throws(ExecutionException::class)
    override fun call(): ListenableFuture<*> {
        // The compare-and-set lets this step start at most once: a second call, or a call after
        // the state has left NOT_RUN, gets a cancelled future instead of running the wrapped call
        // again.
        return if ((target as SequencedExecutor).compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
            (delegate as AsyncCall).call()
        } else {
            CancelledFuture.instance ?: CancelledFuture()
        }
    }

    // The value goes through a string template, so a null value is stored as "name=null".
    fun addParam(value: Any?, name: String) {
        // "id" and 42 give "id=42".
        (target as ArrayList<String>).add("$name=$value")
    }

    // Returns the work_spec_id of every dependency row whose prerequisite is id. A null id binds
    // SQL NULL, and because "= NULL" never matches, the list comes back empty.
    fun getDependentWorkIds(id: String?): ArrayList<String> {
        val _statement = RoomQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }
        // The main-thread assertion runs before the query, so a call from the UI thread fails
        // without touching the database.
        val database: RoomDb = target as WorkDatabase_Impl
        database.assertNotMainThread()
        val _cursor = database.query(_statement)
        try {
            // The row count is used only as the initial capacity.
            val _result = ArrayList<String>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    // Reads only the first matching row. It returns null both when the key is absent and when
    // long_value is stored as NULL.
    fun getLongPreference(key: String): Long? {
        val statement = RoomQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        statement.bindString(1, key)
        val database: RoomDb = target as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor = database.query(statement)
        return try {
            if (cursor.moveToFirst()) {
                // The isNull check keeps a stored NULL from being read back as 0.
                if (cursor.isNull(0)) null else cursor.getLong(0)
            } else {
                null
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }

    fun getStringResource(name: String): String? {
        val packageName = delegate as String
        val resources = target as Resources
        val resId = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 for an unknown name, and that case becomes null instead of a
        // Resources.NotFoundException from getString.
        return if (resId == 0) null else resources.getString(resId)
    }

    // Same binding and cleanup as getDependentWorkIds; DISTINCT drops repeated tags, and a null id
    // yields an empty list.
    fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String> {
        val statement = RoomQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        val database: RoomDb = target as WorkDatabase_Impl
        database.assertNotMainThread()
        val _cursor = database.query(statement)
        return try {
            val _result = ArrayList<String>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0))
            }
            _result
        } finally {
            _cursor.close()
            statement.release()
        }
    }

    // setTransactionSuccessful is reached only if insert returns normally. If insert throws,
    // endTransaction rolls the write back and the exception still propagates.
    fun runInTransaction(record: WorkRecord) {
        val database: RoomDb = target as WorkDatabase_Impl
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (delegate as EntityWriter).insert(record)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Kind 2: only RemoteException from the interceptor is caught. It is logged as a warning when
    // the service's field a is non-null and dropped silently otherwise; other exceptions reach the
    // caller.
    fun logEvent(bundle: Bundle?, origin: String, name: String, timestamp: Long) {
        try {
            (target as a7).P0(bundle, origin, name, timestamp)
        } catch (e: RemoteException) {
            val host = (delegate as AppMeasurementDynamiteService).a
            if (host != null) {
                val logger = host.logger
                MeasurementHost.checkReady(logger)
                logger.warn.logWith(e, "Event interceptor threw exception")
            }
        }
    }

    // Kind 0: puts the trigger back on the pending list, clears the registering flag and retries
    // with doubling delays. With a limit of 8, failures schedule retries after 1, 2, 4 and 8
    // seconds; the next failure sees 16 > 8, resets the delay to 1 and only logs, scheduling
    // nothing.
    fun onFailure(e: Throwable?) {
        val registrar = delegate as TriggerRegistrar
        registrar.checkOnWorkerThread()
        registrar.registering = false
        registrar.pendingTriggers().add(target as zzoh)
        // The limit is read from the flag on every failure, so a changed flag value takes effect
        // on the next failure.
        val limit = Flags.triggerRetryLimit.get(null) as Int
        val host = registrar.host
        if (registrar.retryDelaySeconds > limit) {
            registrar.retryDelaySeconds = 1
            val logger = host.logger
            MeasurementHost.checkReady(logger)
            logger.warn.logWithTwo(
                MeasurementLogger.arg(host.appInfo().appId()),
                MeasurementLogger.arg(e.toString()),
                "registerTriggerAsync failed. May try later. App ID, throwable"
            )
        } else {
            val logger = host.logger
            MeasurementHost.checkReady(logger)
            logger.warn.logWithThree(
                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                MeasurementLogger.arg(host.appInfo().appId()),
                MeasurementLogger.arg(registrar.retryDelaySeconds.toString()),
                MeasurementLogger.arg(e.toString())
            )
            // The retry task is created once and then reused for every later reschedule.
            if (registrar.retryTask == null) {
                registrar.retryTask = RetryTask(registrar, host, 1)
            }
            // The delay is kept in seconds and converted to milliseconds here, before it is
            // doubled for the next failure.
            registrar.retryTask!!.schedule(registrar.retryDelaySeconds * 1000L)
            registrar.retryDelaySeconds *= 2
        }
    }

    // Status 0 hands the result's value to the callback, and any other status hands over only the
    // code. Both cases are posted to the executor instead of calling the callback directly.
    fun dispatchResult(result: FetchResult) {
        val status = result.status
        val executor = delegate as CallbackExecutor
        val callback = target as DatabaseCallback
        if (status == 0) {
            executor.execute(cw0(26, callback, result.value))
        } else {
            executor.execute(androidx.appcompat.app.o0_2(callback, status))
        }
    }

    // Looks for a chain of migrations from oldVersion to newVersion. If one exists it runs the
    // chain, validates the schema and records the identity hash; otherwise it either throws or
    // drops and recreates every table, depending on the configuration. A null configuration always
    // leads to the throw.
    fun migrate(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
        val configuration = target as DatabaseConfig?

        if (configuration != null) {
            val container = configuration.migrations
            // A null list means no complete path was found; equal versions give an empty list, so
            // only the trigger cleanup, validation and master-table write run.
            val list: List<SchemaMigration?>?
            if (oldVersion != newVersion) {
                val upgrade = newVersion > oldVersion
                val resultList = ArrayList<SchemaMigration?>()
                var startVersion = oldVersion
                var complete = true
                // Each pass takes the largest step toward newVersion available from startVersion.
                // For example, going from 1 to 4 with migrations 1→2, 1→3, 2→4 and 3→4 picks 1→3
                // and then 3→4.
                found@ while (if (upgrade) startVersion < newVersion else startVersion > newVersion) {
                    val migrationMap = container.migrationsByStart[startVersion]
                    if (migrationMap != null) {
                        // Descending keys make an upgrade try the highest target first. Ascending
                        // keys make a downgrade take the lowest target that is still at or above
                        // newVersion.
                        for (targetVersion in if (upgrade) migrationMap.descendingKeySet() else migrationMap.keys) {
                            val shouldAddToPath = if (upgrade) {
                                targetVersion <= newVersion && targetVersion > startVersion
                            } else {
                                targetVersion >= newVersion && targetVersion < startVersion
                            }
                            if (shouldAddToPath) {
                                resultList.add(migrationMap[targetVersion])
                                startVersion = targetVersion
                                // continue@found restarts the search from the version just
                                // reached; falling out of the for loop means no usable step was
                                // found.
                                continue@found
                            }
                        }
                    }
                    // no migration leads on from startVersion
                    complete = false
                    break
                }
                list = if (complete) resultList else null
            } else {
                list = Collections.emptyList()
            }

            if (list != null) {
                // All trigger names are read and the cursor closed before any DROP runs, so
                // sqlite_master is never changed while it is being iterated. Only triggers with
                // the room_fts_content_sync_ prefix are dropped.
                val triggerNames = ArrayList<String>()
                val cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0))
                    }
                } finally {
                    cursor.close()
                }
                for (trigger in triggerNames) {
                    if (trigger.startsWith("room_fts_content_sync_")) {
                        db.execSQL("DROP TRIGGER IF EXISTS " + trigger)
                    }
                }
                // Migrations run in path order; a null entry in the path fails here with a
                // NullPointerException.
                for (mig in list) {
                    mig!!.migrate(db)
                }
                // The schema is checked only after every step has run, and a mismatch throws
                // before the identity hash is written.
                val result = DatabaseCallback.validateSchema(db)
                if (!result.isValid) {
                    throw IllegalStateException("Migration didn't properly handle: " + result.message)
                }
                createMasterTable(db)
                return
            }
        }

        // Throws unless this is a downgrade with allowDestructiveOnDowngrade, or migrations are
        // not required. For example, 3 to 2 with downgrade allowed drops the tables, while 2 to 3
        // with requireMigration set throws.
        if (configuration == null || !((oldVersion > newVersion && configuration.allowDestructiveOnDowngrade) || !configuration.requireMigration)) {
            throw IllegalStateException(
                "A migration from $oldVersion to $newVersion was required but not found. " +
                        "Please provide the necessary Migration path via " +
                        "RoomDatabase.Builder.addMigration(Migration ...) or allow for " +
                        "destructive migrations via one of the " +
                        "RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
            )
        }
        // The destructive fallback drops all seven tables, losing their data, and then recreates
        // them empty; IF EXISTS tolerates tables that were never created.
        db.execSQL("DROP TABLE IF EXISTS `Dependency`")
        db.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
        db.execSQL("DROP TABLE IF EXISTS `WorkTag`")
        db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
        db.execSQL("DROP TABLE IF EXISTS `WorkName`")
        db.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
        db.execSQL("DROP TABLE IF EXISTS `Preference`")
        DatabaseCallback.createTables(db)
    }

    // Queues the call so it starts only after the previously submitted one has finished
    fun submitChained(callable: AsyncCall, executor: Executor): ListenableFuture<*> {
        // Each submission gets its own sequencer, starting at NOT_RUN, which is the state the
        // kind-16 wrapper's compare-and-set needs to find.
        val sequencer = SequencedExecutor(RunState.NOT_RUN)
        sequencer.executor = executor
        sequencer.owner = this

        val chainedCall = DelegatingAdapter(16, sequencer, callable)
        val pendingFuture: ListenableFuture<*> = PendingFuture()
        // getAndSet swaps in this call's placeholder atomically, so concurrent submissions each
        // get a distinct predecessor and the calls form one chain.
        val previous = (target as AtomicReference<ListenableFuture<*>>).getAndSet(pendingFuture)

        val scheduledTask = ScheduledTask()
        scheduledTask.task = CallRunner(scheduledTask, chainedCall)
        // The task is registered on the predecessor, with the sequencer as its executor, so it is
        // started only once the previous future completes.
        previous.addListener(scheduledTask, sequencer)

        val future = FutureUtils.nonCancelling(scheduledTask)
        // One listener gets the task, the placeholder, the predecessor, the returned future and
        // the sequencer, and it is added to both the returned future and the task.
        val listener = c9(scheduledTask, pendingFuture, previous, future, sequencer, 5)

        future.addListener(listener, DirectExecutor.INSTANCE)
        scheduledTask.addListener(listener, DirectExecutor.INSTANCE)

        return future
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                // Kind 3: an owner of class Foo with "id=42" and "n=x" collected prints as
                // Foo{id=42, n=x}; with no parameters the result is Foo{}.
                val builder = StringBuilder(100)

                builder.append(delegate!!::class.java.simpleName).append('{')
                val params = target as ArrayList<Any>
                val size = params.size
                for (i in 0 until size) {
                    builder.append(params[i] as String)
                    if (i < size - 1) builder.append(", ")
                }
                builder.append('}')
                return builder.toString()
            }

            // Kind 16 describes itself by the call it wraps.
            16 -> return (delegate as AsyncCall).toString()

            // Kind 18 prints weights 0 through 8, each followed by a space, so target's weights
            // must hold at least nine entries. A null target gives "[ ] null".
            18 -> {
                val variable = target as VariableState?
                var text = "[ "
                if (variable != null) {
                    for (i in 0..8) {
                        text += "${variable.weights[i]} "
                    }
                }
                return "$text] $variable"
            }

            else -> return super.toString()
        }
    }

    // Hand-written resumable state machine; the continuation label records where to resume
    override fun collect(collector: Collector, continuation: BaseContinuation): Any? {
        when (kind) {
            22 -> {
                val frame: BlockFlowContinuation
                // A frame whose label has the sign bit set is this method's own frame being
                // resumed: the bit is cleared and execution continues at the saved label. Any
                // other continuation is wrapped in a fresh frame.
                if (continuation is BlockFlowContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label = frame.label - Int.MIN_VALUE
                } else {
                    frame = BlockFlowContinuation(this, continuation)
                }
                val result = frame.result
                val suspended = COROUTINE_SUSPENDED
                val scope: BaseContinuation
                val resumedCollector: Collector
                val owner: DelegatingAdapter
                // Label 0 is the first entry and runs the block, 1 resumes after the block
                // suspended, and 2 resumes after the source flow suspended.
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The flow, collector and scope are saved in the frame, and label set to
                        // 1, before invoking the block, so a suspended block can resume with them.
                        // If the block throws, the scope is released before rethrowing.
                        val payload = ScopedCollector(collector, frame.context)
                        val outcome = try {
                            val block = target as CollectBlock
                            frame.flow = this
                            frame.collector = collector
                            frame.scope = payload
                            frame.label = 1
                            block.invoke(payload, frame)
                        } catch (t: Throwable) {
                            payload.releaseIntercepted()
                            throw t
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                        owner = this
                        resumedCollector = collector
                        scope = payload
                    }
                    1 -> {
                        scope = frame.scope
                        resumedCollector = frame.collector
                        owner = frame.flow
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (t: Throwable) {
                            scope.releaseIntercepted()
                            throw t
                        }
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Whether the block finished at once or on resume, the scope is released first.
                // The frame fields are then cleared so the frame does not retain them while the
                // owner's SourceFlow collects into the original collector.
                scope.releaseIntercepted()
                val source = owner.delegate as SourceFlow
                frame.flow = null
                frame.collector = null
                frame.scope = null
                frame.label = 2
                if (source.collect(resumedCollector, frame) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Kind 23 wraps the collector with the transform and a shared reference slot, then
            // lets the upstream in target collect into that wrapper. Any result other than the
            // suspension marker becomes Unit.
            23 -> {
                val ref = Ref.ObjectRef<Any?>()
                val mapping = MappingCollector(ref, collector, delegate as TransformBlock)
                val outcome = (target as DelegatingAdapter).collect(mapping, continuation)

                if (outcome !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return outcome
            }
            else -> {
                // For other kinds, the upstream in target collects into a GuardedCollector built
                // from the ErrorBlock. An AbortException owned by that guarded collector ends
                // collection normally, and any other AbortException is rethrown to outer stages.
                val frame: CatchingFlowContinuation
                if (continuation is CatchingFlowContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    frame = continuation
                    frame.label = frame.label - Int.MIN_VALUE
                } else {
                    frame = CatchingFlowContinuation(this, continuation)
                }
                val result = frame.result
                val suspended = COROUTINE_SUSPENDED
                val guarded: GuardedCollector
                when (frame.label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val upstream = target as DelegatingAdapter
                        guarded = GuardedCollector(delegate as ErrorBlock, collector)
                        try {
                            frame.collector = guarded
                            frame.label = 1
                            if (upstream.collect(guarded, frame) === suspended) {
                                return suspended
                            }
                        } catch (abort: AbortException) {
                            if (abort.owner !== guarded) {
                                throw abort
                            }
                        }
                    }
                    // On resume, the same ownership check is applied to a failure carried in the
                    // frame's result, matching the first-entry path.
                    1 -> {
                        guarded = frame.collector
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (abort: AbortException) {
                            if (abort.owner !== guarded) {
                                throw abort
                            }
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }

    override fun f(lb: lb) {
        // Kind 13: a null URL is logged and the callback then completes with null.
        val url = target as String?
        // A null url is printed as "null".
        zzo.zzi("Failed to load URL: $url\n$lb")
        (delegate as LoadCallback).onComplete(null)
    }

    override fun getAppSetIdInfo(): Task<AppSetIdInfo> {
        // Kind 21: the local client is asked first, and its task is continued with a continuation
        // that holds this instance.
        return (target as LocalAppSetIdClient).getAppSetIdInfo().continueWithTask(AppSetIdContinuation(this))
    }

    // Both branches return SUCCESS right after starting the work, without waiting on any outcome
    // it reports. Kind 14 uses target as the Context, while the other branch uses delegate as the
    // Context.
    override fun zza(url: String): zzt {
        when (kind) {
            14 -> {
                com.google.android.gms.ads.internal.zzt.zzc()
                zzs.zzO(target as Context, delegate as String, url)
                return zzt.SUCCESS
            }
            else -> {
                com.facebook.ads.internal.dynamicloading.a_2(target as zzf, delegate as Context, url).start()
                return zzt.SUCCESS
            }
        }
    }

    // Every relay logs first. Kind 19 forwards to the banner listener and any other kind to the
    // native listener, passing target as the adapter.
    override fun onAdClicked() {
        zzo.zzd("Custom event adapter called onAdClicked.")
        when (kind) {
            19 -> (delegate as MediationBannerListener).onAdClicked(target as CustomEventAdapter)
            else -> (delegate as MediationNativeListener).onAdClicked(target as CustomEventAdapter)
        }
    }

    override fun onAdClosed() {
        zzo.zzd("Custom event adapter called onAdClosed.")
        when (kind) {
            19 -> (delegate as MediationBannerListener).onAdClosed(target as CustomEventAdapter)
            else -> (delegate as MediationNativeListener).onAdClosed(target as CustomEventAdapter)
        }
    }

    override fun onAdFailedToLoad(e: AdError) {
        zzo.zzd("Custom event adapter called onAdFailedToLoad.")
        when (kind) {
            19 -> (delegate as MediationBannerListener).onAdFailedToLoad(target as CustomEventAdapter, e)
            else -> (delegate as MediationNativeListener).onAdFailedToLoad(target as CustomEventAdapter, e)
        }
    }

    // Only a native listener is used here, whatever the kind.
    override fun onAdImpression() {
        zzo.zzd("Custom event adapter called onAdImpression.")
        (delegate as MediationNativeListener).onAdImpression(target as CustomEventAdapter)
    }

    override fun onAdLeftApplication() {
        zzo.zzd("Custom event adapter called onAdLeftApplication.")
        when (kind) {
            19 -> (delegate as MediationBannerListener).onAdLeftApplication(target as CustomEventAdapter)
            else -> (delegate as MediationNativeListener).onAdLeftApplication(target as CustomEventAdapter)
        }
    }

    // The view is stored in the adapter's field a before the banner listener is told the ad has
    // loaded.
    override fun onAdLoaded(view: View) {
        zzo.zzd("Custom event adapter called onAdLoaded.")
        (target as CustomEventAdapter).a = view
        (delegate as MediationBannerListener).onAdLoaded(target as CustomEventAdapter)
    }

    override fun onAdOpened() {
        zzo.zzd("Custom event adapter called onAdOpened.")
        when (kind) {
            19 -> (delegate as MediationBannerListener).onAdOpened(target as CustomEventAdapter)
            else -> (delegate as MediationNativeListener).onAdOpened(target as CustomEventAdapter)
        }
    }

    // The integer error-code overload follows the same kind routing as the AdError version.
    override fun onAdFailedToLoad(errorCode: Int) {
        zzo.zzd("Custom event adapter called onAdFailedToLoad.")
        when (kind) {
            19 -> (delegate as MediationBannerListener).onAdFailedToLoad(target as CustomEventAdapter, errorCode)
            else -> (delegate as MediationNativeListener).onAdFailedToLoad(target as CustomEventAdapter, errorCode)
        }
    }

    override fun onAdLoaded(mapper: UnifiedNativeAdMapper) {
        zzo.zzd("Custom event adapter called onAdLoaded.")
        (delegate as MediationNativeListener).onAdLoaded(target as CustomEventAdapter, mapper)
    }

    // Keeps the smallest insets consumed by any page and reports them as the pager's insets
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        // The pager applies the insets first; if it consumes them, the children are never visited.
        val applied = androidx.core.view.ViewCompat.onApplyWindowInsets(view, compat)
        if (applied.isConsumed) {
            return applied
        }
        // The rect starts as the pager's own insets, and each side then shrinks to the smallest
        // value any child returns. For example, a pager top inset of 80 and children returning 80
        // and 0 give a reported top of 0.
        val rect = target as Rect
        rect.left = applied.systemWindowInsetLeft
        rect.top = applied.systemWindowInsetTop
        rect.right = applied.systemWindowInsetRight
        rect.bottom = applied.systemWindowInsetBottom
        val pager: ViewGroup = delegate as ViewPager
        val childCount = pager.childCount
        for (i in 0 until childCount) {
            // Every child receives the pager's applied insets, not what the previous child left,
            // so siblings do not affect each other.
            val childInsets = androidx.core.view.ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so running this again only
    // overwrites the stored hash.
    fun createMasterTable(db: SqlDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
    }

    // Kind 5: clients that do not need Play services get 0 without using the cache. Otherwise the
    // result is cached per minimum APK version, and a version that is not cached yet reuses any
    // success already recorded for a higher version.
    fun resolveConnectionStatus(context: Context, client: ApiClient): Int {
        Checks.requireNonNull(context)
        Checks.requireNonNull(client)
        val requiresGooglePlayServices = (client as BaseApiClient).requiresGooglePlayServices()
        // Starting at 0 means that breaking out of the scan on a higher cached success leaves the
        // status at 0.
        var status = 0
        if (!requiresGooglePlayServices) { return 0 }

        val minApkVersion = client.minApkVersion
        val cache = target as SparseIntArray
        val cached = synchronized(cache) {
            cache.get(minApkVersion, -1)
        }
        if (cached != -1) {
            return cached
        }
        // A second thread may fill the cache between the two locked blocks; in that case the
        // status is computed again and put simply overwrites it.
        synchronized(cache) {
            var index = 0
            while (true) {
                if (index >= cache.size()) {
                    status = -1
                    break
                }
                val keyAt = cache.keyAt(index)
                // a newer version is already known to be available
                if (keyAt > minApkVersion && cache.get(keyAt) == 0) {
                    break
                }
                index++
            }
            if (status == -1) {
                // The Play services query runs only when no higher cached version succeeded, and
                // its result is cached under this minimum version.
                status = (delegate as GoogleApiAvailability).isGooglePlayServicesAvailable(context, minApkVersion)
            }
            cache.put(minApkVersion, status)
            return status
        }
    }

}
