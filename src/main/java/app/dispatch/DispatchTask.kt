/*
 * Runs one of many unrelated jobs, chosen by an integer opcode, with the three untyped slots
 * target, payload and extra cast inside the chosen branch to the types that job needs. The
 * secondary constructors fix which object lands in which slot for particular opcodes, so the same
 * slot holds different kinds of object from one opcode to the next, and a task is only usable when
 * its constructor and opcode agree. The branches cover WorkManager worker start, result collection
 * and constraint tracking, lifecycle callback replay, consent actions, measurement service calls
 * for events, properties, queued uploads and the app instance id, binder calls to session and
 * prewarm services, and ad signal generation. Several branches block on a future or a remote call,
 * so callers pick the thread that run executes on.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.BaseBundle
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.webkit.WebView

import androidx.appcompat.widget.d0_2
import androidx.appcompat.widget.z_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.internal.util.zzz
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface
import com.google.android.gms.ads.nonagon.signalgeneration.zzj
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.internal.ads.mm
import com.google.android.gms.internal.ads.qg0
import com.google.android.gms.internal.ads.ut0
import com.google.android.gms.internal.consent_sdk.g0_2
import com.google.android.gms.internal.consent_sdk.g7
import com.google.android.gms.internal.measurement.b_2
import com.google.android.gms.internal.measurement.c7_2
import com.google.android.gms.internal.measurement.fg
import com.google.android.gms.internal.measurement.kf
import com.google.android.gms.internal.measurement.m6_2
import com.google.android.gms.internal.measurement.qf
import com.google.android.gms.internal.measurement.rf
import com.google.android.gms.internal.measurement.v6_2
import com.google.android.gms.internal.measurement.va
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zzah
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzpl
import com.google.android.gms.measurement.internal.zzr
import com.google.android.play.core.hsdp.protocol.PrewarmRequest
import com.google.android.ump.ConsentInformation

import app.core.ConsentType
import app.core.EventConverter
import app.core.EventNames
import app.core.JobCallback
import app.core.MeasurementController
import app.core.MeasurementHost
import app.core.MeasurementLogger
import app.core.MeasurementServiceImpl
import app.core.QueuedBatch
import app.core.ServiceClient
import app.core.UploadBackoff

import app.dispatch2.FutureTarget
import app.dispatch2.FutureUtils
import app.dispatch2.ResultFuture

import binder.BaseProxy
import callbacks.ResultCallable
import callbacks.ResultConsumer
import checks.Preconditions
import completion.CompletionSource
import futures.SettableFuture
import hsdp.HpoaClient
import hsdp.HsdpClient
import hsdp.PrewarmCallback
import hsdp.PrewarmSpec
import hsdp.SessionCallback
import hsdp.UriBuilder
import jobs.JobServiceHolder
import remote.HpoaService
import remote.HpoaServiceProxy
import remote.HsdpService
import remote.HsdpServiceProxy
import state.EvaluationContext
import system.ComponentToggler
import tracking.ConstraintController
import work.Logger
import work.WorkResult

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

/**
 * A [Runnable] whose work is chosen by [opcode]; [target], [payload] and [extra] hold the objects that work needs.
 */
class DispatchTask(val opcode: Int, var target: Any?, var payload: Any?, var extra: Any?) : Runnable {

    /**
     * Leaves target, payload and extra null, so run only gets past its casts in a branch whose
     * casts accept null.
     */
    constructor(opcode: Int) : this(opcode, null, null, null)

    /**
     * Casts to generic types such as SettableFuture<Any?>, Array<g0_2> and
     * AtomicReference<String?> cannot be checked at runtime, so the compiler warnings are silenced
     * for the whole method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Opcodes 0 to 25 have their own branches; any other value, negative or larger, falls
        // through to the reporter branch at the end.
        when (opcode) {
            // Waits for a boolean future and passes its answer, together with the payload string,
            // to the ExecutionListener held in target.
            0 -> {
                // Starts as true, so when the future is interrupted or completes with an exception
                // the listener is told true rather than nothing.
                var needsReschedule = true
                try {
                    // get blocks this thread until extra completes; its value is cast straight to
                    // Boolean.
                    needsReschedule = (extra as SettableFuture<*>).get() as Boolean
                } catch (e: InterruptedException) {
                    // keeps the default
                } catch (e: ExecutionException) {
                    // keeps the default
                }
                (target as ExecutionListener).onExecuted(payload as String?, needsReschedule)
            }

            // Starts the worker only after the extra future has finished, and links the outer
            // result future to the worker's own future.
            1 -> {
                // This is the future other code holds; every path below either links it to the
                // worker's future or fails it.
                val resultFuture = target as SettableFuture<Any?>
                val wrapper = payload as WorkerWrapper
                // get on extra blocks until it completes; if it failed, its ExecutionException
                // skips startWork and lands in the catch below.
                try {
                    (extra as SettableFuture<*>).get()
                    Logger.get().debug(WorkerWrapper.TAG, "Starting work for " + wrapper.workSpec.workerClassName)
                    val startWork = wrapper.worker.startWork()
                    // The worker's future is kept on the wrapper as innerFuture in addition to
                    // being linked below.
                    wrapper.innerFuture = startWork
                    // setFuture makes resultFuture finish with the same value, exception or
                    // cancellation as the worker's future.
                    resultFuture.setFuture(startWork)
                } catch (th: Throwable) {
                    // Any Throwable, including one thrown by startWork itself, fails resultFuture
                    // instead of escaping run.
                    resultFuture.setException(th)
                }
            }

            // Collects a finished worker's result, logs the outcome and always tells the wrapper
            // the work has ended.
            2 -> {
                val workDescription = payload as String?
                val wrapper = target as WorkerWrapper
                try {
                    // Blocks until the worker's future completes; a cancelled future throws
                    // CancellationException here, a failed one ExecutionException.
                    val foundResult = (extra as SettableFuture<*>).get() as WorkResult?
                    if (foundResult == null) {
                        Logger.get().error(WorkerWrapper.TAG, wrapper.workSpec.workerClassName + " returned a null result. Treating it as a failure.")
                    } else {
                        Logger.get().debug(WorkerWrapper.TAG, String.format("%s returned a %s result.", wrapper.workSpec.workerClassName, foundResult))
                        wrapper.result = foundResult
                    }
                } catch (e: CancellationException) {
                    // Cancellation is logged at info level, unlike the two error cases below.
                    Logger.get().info(WorkerWrapper.TAG, "$workDescription was cancelled", e)
                } catch (e: InterruptedException) {
                    Logger.get().error(WorkerWrapper.TAG, "$workDescription failed because it threw an exception/error", e)
                } catch (e: ExecutionException) {
                    Logger.get().error(WorkerWrapper.TAG, "$workDescription failed because it threw an exception/error", e)
                } finally {
                    // In finally, so onWorkFinished runs after success, null result, cancellation
                    // and failure alike, and also if logging throws.
                    wrapper.onWorkFinished()
                }
            }

            // Replays lifecycle callbacks on callback up to the level stored in fragment.a_4, in
            // the order onCreate, onStart, onResume, onStop, onDestroy.
            3 -> {
                val fragment = extra as d0_2
                // Only the first check uses this snapshot; the later checks read fragment.a_4
                // again, so a change made by a callback is seen by the next check.
                val state = fragment.a_4
                val callback = target as LifecycleCallback
                // Any positive a_4 triggers onCreate; with a_4 = 3 the callback gets onCreate,
                // onStart and onResume, and no stop or destroy.
                if (state > 0) {
                    val bundle = fragment.c
                    // The saved state passed on is the nested bundle stored under the payload key
                    // in fragment.c, or null when c is null or has no such key.
                    callback.onCreate(if (bundle != null) bundle.getBundle(payload as String?) else null)
                }
                if (fragment.a_4 >= 2) {
                    callback.onStart()
                }
                if (fragment.a_4 >= 3) {
                    callback.onResume()
                }
                if (fragment.a_4 >= 4) {
                    callback.onStop()
                }
                if (fragment.a_4 >= 5) {
                    callback.onDestroy()
                }
            }

            // Parses an action name and JSON arguments and offers them to each handler in extra in
            // turn.
            4 -> {
                val actionName = payload as String?
                if (!TextUtils.isEmpty(actionName)) {
                    // Lowercased with the default locale, so the handlers receive for example
                    // "write" for "WRITE".
                    val action = actionName!!.lowercase(Locale.getDefault())
                    val arguments = target as String?
                    val args: JSONObject
                    // Missing or empty arguments become an empty JSON object rather than an error.
                    if (TextUtils.isEmpty(arguments)) {
                        args = JSONObject()
                    } else {
                        try {
                            args = JSONObject(arguments!!)
                        } catch (e: JSONException) {
                            Log.d("UserMessagingPlatform", "Action[$action]: failed to parse args: $arguments")
                            // Unparseable arguments end the action before any handler is asked.
                            return
                        }
                    }
                    Log.d("UserMessagingPlatform", "Action[$action]: $args")
                    val actions = extra as Array<g0_2>
                    // The first handler that reports success ends the action
                    for (handler in actions) {
                        // Each handler gets its own callable wrapping the handler, the lowercased
                        // action and the parsed args.
                        val call = com.google.android.gms.internal.consent_sdk.i_2(0, handler, action, args)
                        val futureTask = FutureTask(call)
                        // The task runs on the executor returned by the handler's zza(), while
                        // this thread blocks in get below.
                        handler.zza().execute(futureTask)
                        try {
                            // A false answer or a failure moves on to the next handler; if no
                            // handler answers true, the loop simply ends.
                            if (futureTask.get() as Boolean) {
                                return
                            }
                        } catch (e: ExecutionException) {
                            Log.d("UserMessagingPlatform", "Failed to run Action[$action]: ", e.cause)
                        } catch (e: InterruptedException) {
                            Log.d("UserMessagingPlatform", "Thread interrupted for Action[$action]: ", e)
                        }
                    }
                } else {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name")
                }
            }

            // Posts the success listener and then, depending on the privacy options status in
            // extra, calls e.b() on the controller.
            5 -> {
                val listener = payload as ConsentInformation.OnConsentInfoUpdateSuccessListener
                // Posting through b queues the listener call rather than running it now, and it is
                // queued whatever the status check below decides.
                val runnable = com.google.android.gms.internal.consent_sdk.j_2(listener, 3)
                val consentController = target as g7
                consentController.b.post(runnable)
                // Only the NOT_REQUIRED status skips the call to consentController.e.b().
                if ((extra as com.google.android.gms.internal.consent_sdk.a_2).b
                        != ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
                    consentController.e.b()
                }
            }

            // Hands task either the value of the finished future copied into source's own future,
            // or the original future when reading it fails.
            6 -> {
                val future = payload as ResultFuture
                var value: Any? = future
                val task: FutureTarget = extra as kf
                val source = target as z_2
                try {
                    // If getDone throws for any reason, the original future is passed to task as
                    // it is and nothing is set on source.f_3.
                    value = FutureUtils.getDone(future)
                } catch (e: Throwable) {
                    task.setFuture(future)
                    return
                }
                // On success the value read above is set on the future held in source.f_3, and
                // that future is what task receives.
                val resultFuture = source.f_3 as ResultFuture
                resultFuture.set(value)
                task.setFuture(resultFuture)
            }

            7 -> {
                if ((target as kotlin.jvm.internal.s_2).a != null) {
                    throw ClassCastException()
                }
                val context = payload as fg?
                val runnable = extra as va
                // The value returned by rf.c() and the payload are passed to rf.b, whose return is
                // kept as previous for the restore step in finally.
                val current = rf.c()
                val previous = rf.b(current, context)
                try {
                    runnable.run()
                } catch (th: Throwable) {
                    // The throwable is passed to qf.a and then rethrown unchanged, so callers
                    // still see it.
                    qf.a(th)
                    throw th
                } finally {
                    // In finally, so rf.b is called again with current and previous whether the
                    // runnable returns or throws.
                    rf.b(current, previous)
                }
            }

            // Applies the four constraint proxy flags carried by the intent and then completes the
            // asynchronous broadcast.
            8 -> {
                val pendingResult = extra as BroadcastReceiver.PendingResult
                val context = payload as Context
                val intent = target as Intent
                try {
                    // A flag missing from the intent reads as false, so its proxy component is
                    // switched off.
                    val batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    Logger.get().debug(
                        ConstraintProxyUpdateReceiver.a,
                        "Updating proxies: BatteryNotLowProxy enabled ($batteryNotLow), BatteryChargingProxy enabled ($batteryCharging), StorageNotLowProxy ($storageNotLow), NetworkStateProxy enabled ($networkState)"
                    )
                    // The four flags are passed in a fixed order, each to the proxy class with the
                    // matching name.
                    ComponentToggler.setComponentEnabled(context, BatteryNotLowProxy::class.java, batteryNotLow)
                    ComponentToggler.setComponentEnabled(context, BatteryChargingProxy::class.java, batteryCharging)
                    ComponentToggler.setComponentEnabled(context, StorageNotLowProxy::class.java, storageNotLow)
                    ComponentToggler.setComponentEnabled(context, NetworkStateProxy::class.java, networkState)
                } finally {
                    // A PendingResult must be finished once; doing it in finally completes the
                    // broadcast even when a component toggle throws.
                    pendingResult.finish()
                }
            }

            // Sets or removes a conditional property depending on whether property.c.zza() returns
            // a value.
            9 -> {
                val service = extra as MeasurementServiceImpl
                // checkReady runs before the property is read or the controller is used.
                service.controller.checkReady()
                val property = target as zzah
                val value = property.c.zza()
                val appInfo = payload as zzr?
                val controller = service.controller
                // A null value removes the conditional property; any non-null value stores it,
                // both for the app described by appInfo.
                if (value == null) controller.removeConditionalProperty(
                    property,
                    appInfo
                ) else controller.setConditionalProperty(property, appInfo)
            }

            // Filters referrer-sourced consent events, runs the event through the per-app
            // evaluator when one is cached, and passes the resulting events to the controller.
            10 -> {
                val service = extra as MeasurementServiceImpl
                var event = target as zzbh
                // Only events named "_cmp" are checked for the referrer filter; all other events
                // keep their name.
                val isConsentEvent = "_cmp" == event.a
                val controller = service.controller
                if (isConsentEvent) {
                    val params = event.b
                    if (params != null) {
                        val bundle: BaseBundle = params.a
                        // An event whose parameter bundle is empty is not filtered even if it is
                        // named "_cmp".
                        if (bundle.size() != 0) {
                            val source = bundle.getString("_cis")
                            // An "_cis" value of "referrer broadcast" or "referrer API" renames
                            // the event to "_cmpx", keeping its parameters, origin and both time
                            // values in the same positions.
                            if ("referrer broadcast" == source || "referrer API" == source) {
                                val logger = controller.logger()
                                val description = event.toString()
                                logger.debug.logWith(
                                    description,
                                    "Event has been filtered "
                                )
                                val time = event.e
                                val origin = event.c
                                val timestamp = event.d
                                event = zzbh(
                                    "_cmpx",
                                    params,
                                    origin,
                                    timestamp,
                                    time
                                )
                            }
                        }
                    }
                }

                val eventName = event.a
                val configStore = controller.configStore
                val converter = controller.converter
                MeasurementController.checkComponent(configStore)
                val appInfo = payload as zzr
                val appId = appInfo.a
                var evaluator: m6_2? = null

                // A null or empty app id skips the cache lookup, so the event takes the "EES not
                // loaded" path at the end.
                if (!TextUtils.isEmpty(appId)) {
                    evaluator = configStore.eesCache.get(appId)
                }
                if (evaluator != null) {
                    var evaluation: EvaluationContext? = null
                    var applied = false
                    try {
                        // evaluator.c is read before the evaluation so that it is non-null
                        // whenever applied becomes true.
                        evaluation = evaluator.c
                        MeasurementController.checkComponent(converter)
                        val params = EventConverter.bundleToMap(true, event.b.e())
                        // translate maps the name from EventNames.fromNames to EventNames.toNames;
                        // when it returns null the original name is used.
                        val mappedName: String? = EventNames.translate(eventName, EventNames.fromNames, EventNames.toNames)
                        val name = mappedName ?: eventName
                        applied = evaluator.a(b_2(name, event.d, params))
                    } catch (e: c7_2) {
                        controller.logger().error.logWithTwo(appInfo.a, eventName, "EES error. appId, eventName")
                    }
                    // When the evaluator was not applied the original event is handled as it
                    // stands and the created list is never read.
                    if (!applied) {
                        controller.logger().verbose.logWith(eventName, "EES was not applied to event")
                        controller.checkReady()
                        controller.handleEvent(event, appInfo)
                        return
                    }
                    // Safe to unwrap because applied can only be true after evaluation was
                    // assigned from evaluator.c.
                    val state = evaluation!!
                    // A current value different from the original means the evaluator changed the
                    // event, so the converted current value replaces the incoming event.
                    if (!(state.current as b_2).equals(state.original as b_2?)) {
                        controller.logger().verbose.logWith(eventName, "EES edited event")
                        MeasurementController.checkComponent(converter)
                        val editedEvent = EventConverter.toEvent(state.current as b_2)
                        controller.checkReady()
                        controller.handleEvent(editedEvent, appInfo)
                    } else {
                        controller.checkReady()
                        controller.handleEvent(event, appInfo)
                    }

                    // Created events are handled after the main one, in iteration order; an edited
                    // event plus two created ones gives three handleEvent calls.
                    if (!state.created.isEmpty()) {
                        val iterator = state.created.iterator()
                        while (iterator.hasNext()) {
                            val createdEvent = iterator.next()
                            controller.logger().verbose.logWith(createdEvent.a, "EES logging created event")
                            MeasurementController.checkComponent(converter)
                            val converted = EventConverter.toEvent(createdEvent)
                            controller.checkReady()
                            controller.handleEvent(converted, appInfo)
                        }
                    }
                } else {
                    // No evaluator is cached for this app id, so the event goes to the controller
                    // unchanged.
                    controller.logger().verbose.logWith(appInfo.a, "EES not loaded for")
                    controller.checkReady()
                    controller.handleEvent(event, appInfo)
                }
            }

            // Passes an event and a bare app id string to the controller after the readiness
            // check.
            11 -> {
                val service = extra as MeasurementServiceImpl
                service.controller.checkReady()
                val event = target as zzbh?
                val appId = payload as String?
                service.controller.handleEventForApp(event, appId)
            }

            // Sets a user property, or clears it by the name in property.b when property.zza()
            // returns null.
            12 -> {
                val service = extra as MeasurementServiceImpl
                service.controller.checkReady()
                val property = target as zzpl
                val value = property.zza()
                val appInfo = payload as zzr?
                val controller = service.controller
                if (value == null) {
                    controller.clearUserProperty(property.b, appInfo)
                } else {
                    controller.setUserProperty(property, appInfo)
                }
            }

            // Applies a client-reported upload status to one row of the upload_queue table:
            // deleting it, or recording a retry and possibly a server backoff.
            13 -> {
                val controller = (target as MeasurementServiceImpl).controller
                controller.checkReady()
                val appId = (payload as zzr).a
                // An empty app id stops here with an exception before any database access.
                Preconditions.checkNotEmpty(appId)
                controller.worker().checkOnThread()
                controller.ensureLoaded()
                val store = controller.database
                MeasurementController.checkComponent(store)
                val uploadStatus = extra as zzaf
                // The row id comes from the status object, not from the cursor, and is used both
                // for the query and for the later delete or retry update.
                val rowId = uploadStatus.a
                store.checkOnThread()
                store.checkInitialized()
                var batch: QueuedBatch? = null
                var query: Cursor? = null
                try {
                    // Columns are listed in the order readBatch takes them, so cursor indices 1 to
                    // 9 map to app_id through last_upload_timestamp; the limit of "1" reads at
                    // most one row.
                    query = store.getDatabase().query(
                        "upload_queue",
                        arrayOf(
                            "rowId",
                            "app_id",
                            "measurement_batch",
                            "upload_uri",
                            "upload_headers",
                            "upload_type",
                            "retry_count",
                            "creation_timestamp",
                            "associated_row_id",
                            "last_upload_timestamp"
                        ),
                        "rowId=?",
                        arrayOf(rowId.toString()),
                        null,
                        null,
                        null,
                        "1"
                    )
                    if (query.moveToFirst()) {
                        val batchAppId = query.getString(1)
                        // The stored app_id of the row must be non-empty; the row is matched on
                        // rowId alone, not on the caller's app id.
                        Preconditions.checkNotEmpty(batchAppId)
                        batch = store.readBatch(
                            batchAppId, rowId, query.getBlob(2),
                            query.getString(3), query.getString(4), query.getInt(5),
                            query.getInt(6), query.getLong(7), query.getLong(8),
                            query.getLong(9)
                        )
                    }
                } catch (e: SQLiteException) {
                    // A query error is only logged, leaving batch null so the warning path below
                    // runs.
                    val logger = store.host.logger
                    MeasurementHost.checkReady(logger)
                    logger.error.logWithTwo(rowId, e, "Error to querying MeasurementBatch from upload_queue. rowId")
                } finally {
                    // query is null when the query call itself threw, hence the safe call.
                    query?.close()
                }
                // A missing row is only logged; neither the retry count nor any backoff is
                // touched.
                if (batch == null) {
                    controller.logger().warn
                        .logWithTwo(appId, rowId, "[sgtm] Queued batch doesn't exist. appId, rowId")
                } else {
                    val backoffs = controller.serverBackoffs
                    val destination = batch.destination
                    val status = uploadStatus.b
                    // Status 1 clears any backoff for the batch's destination and deletes the row;
                    // every other status keeps the row and raises its retry count.
                    if (status == 1) {
                        if (backoffs.containsKey(destination)) {
                            backoffs.remove(destination)
                        }
                        val deleteStore = controller.database
                        MeasurementController.checkComponent(deleteStore)
                        deleteStore.deleteBatch(rowId)
                        controller.logger().verbose.logWithTwo(
                            appId,
                            rowId,
                            "[sgtm] queued batch deleted after successful client upload. appId, rowId"
                        )
                        val signalRowId = uploadStatus.c
                        // Only a positive id in uploadStatus.c leads to the second row update;
                        // zero or negative skips it and also skips scheduleUpload.
                        if (signalRowId > 0L) {
                            val signalStore = controller.database
                            MeasurementController.checkComponent(signalStore)
                            signalStore.checkOnThread()
                            signalStore.checkInitialized()
                            val contentValues = ContentValues()
                            // The matched row gets upload_type 1 and a creation_timestamp of now.
                            contentValues.put("upload_type", 1)
                            val host = signalStore.host
                            val logger = host.logger
                            contentValues.put("creation_timestamp", System.currentTimeMillis())
                            try {
                                // Only a row with this id, this app id and upload_type "4" is
                                // changed; any count other than 1, including 0 when no row
                                // matches, is logged as a warning.
                                if (signalStore.getDatabase().update(
                                        "upload_queue",
                                        contentValues,
                                        "rowid=? AND app_id=? AND upload_type=?",
                                        arrayOf(signalRowId.toString(), appId, "4")
                                    ) != 1
                                ) {
                                    MeasurementHost.checkReady(logger)
                                    logger.warn
                                        .logWithTwo(appId, signalRowId, "Google Signal pending batch not updated. appId, rowId")
                                }
                            } catch (e: SQLiteException) {
                                MeasurementHost.checkReady(logger)
                                logger.error
                                    .logWithThree(
                                        "Failed to update google Signal pending batch. appid, rowId",
                                        appId,
                                        signalRowId,
                                        e
                                    )
                                // The exception is rethrown after logging, so the success log and
                                // scheduleUpload below are not reached.
                                throw e
                            }
                            controller.logger()
                                .verbose
                                .logWithTwo(appId, signalRowId, "[sgtm] queued Google Signal batch updated. appId, signalRowId")
                            // Called only after the update above returned without throwing.
                            controller.scheduleUpload(appId)
                        }
                    } else {
                        if (status == 3) {
                            // The first status-3 report for a destination creates a fresh backoff;
                            // each further one raises attempts and recomputes nextRetryAt.
                            var backoff = backoffs.get(destination)
                            if (backoff == null) {
                                backoff = UploadBackoff(controller)
                                backoffs.put(destination, backoff)
                            } else {
                                backoff.attempts++
                                backoff.nextRetryAt = backoff.computeNextRetry()
                            }
                            // The log shows the wait in whole seconds by integer division, so
                            // nextRetryAt 29,999 ms ahead prints 29.
                            val currentTimeMillis = System.currentTimeMillis()
                            val millis = backoff.nextRetryAt - currentTimeMillis
                            controller.logger()
                                .verbose
                                .logWithThree(
                                    "[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                                    appId,
                                    destination,
                                    millis / 1000L
                                )
                        }
                        // Reached for every status other than 1, including status 3 after the
                        // backoff step.
                        val retryStore = controller.database
                        MeasurementController.checkComponent(retryStore)
                        val batchRowId = uploadStatus.a
                        retryStore.incrementRetryCount(batchRowId)
                        controller.logger().verbose.logWithTwo(
                            appId,
                            batchRowId,
                            "[sgtm] increased batch retry count after failed client upload. appId, rowId"
                        )
                    }
                }
            }

            // Fetches the app instance id from the service into the shared reference, under the
            // reference's monitor, and wakes a waiter when done.
            14 -> {
                val reference = target as AtomicReference<String?>
                synchronized(reference) {
                    try {
                        val client = extra as ServiceClient
                        val host = client.host
                        val prefs = host.prefs
                        MeasurementHost.checkInitialized(prefs)
                        // Only with analytics storage consent is the service asked; otherwise both
                        // cached copies and the reference are cleared to null.
                        if (prefs.getConsent().isAllowed(ConsentType.ANALYTICS_STORAGE)) {
                            val service = client.service
                            if (service == null) {
                                val logger = host.logger
                                MeasurementHost.checkReady(logger)
                                logger.error.log("Failed to get app instance id")
                                // A missing service returns early, but the finally block below
                                // still runs, so the waiter is woken with the reference unchanged.
                                return
                            }
                            // The answer, null included, is stored in the reference; only a
                            // non-null answer is copied into the events cache and the prefs.
                            reference.set(service.getAppInstanceId(payload as zzr?))
                            val appInstanceId = reference.get()
                            if (appInstanceId != null) {
                                val events = host.events
                                MeasurementHost.checkStarted(events)
                                events.cachedAppInstanceId.set(appInstanceId)
                                MeasurementHost.checkInitialized(prefs)
                                prefs.appInstanceId.set(appInstanceId)
                            }
                            // onServiceCallDone is reached only after the remote call returned
                            // without an exception.
                            client.onServiceCallDone()
                            return
                        }
                        val logger = host.logger
                        MeasurementHost.checkReady(logger)
                        logger.notice.log("Analytics storage consent denied; will not get app instance id")
                        val events = host.events
                        MeasurementHost.checkStarted(events)
                        events.cachedAppInstanceId.set(null)
                        MeasurementHost.checkInitialized(prefs)
                        prefs.appInstanceId.set(null)
                        reference.set(null)
                    } catch (e: RemoteException) {
                        // After a RemoteException the reference keeps its previous value; only the
                        // error is logged.
                        val logger = (extra as ServiceClient).host.logger
                        MeasurementHost.checkReady(logger)
                        logger.error.logWith(e, "Failed to get app instance id")
                    } finally {
                        // Wakes the thread that waits on the reference
                        (reference as java.lang.Object).notify()
                    }
                }
            }

            // Same lookup as the branch above, but the answer goes to a listener through the host
            // utils instead of into a shared reference.
            15 -> {
                val listener = payload as v6_2?
                val client = extra as ServiceClient

                // Stays null when consent is denied, the service is missing, the call throws or
                // the service returns null.
                var appInstanceId: String? = null
                try {
                    val host = client.host
                    val prefs = host.prefs
                    MeasurementHost.checkInitialized(prefs)
                    // Without analytics storage consent both cached ids are cleared and no remote
                    // call is made.
                    val allowed = prefs.getConsent().isAllowed(ConsentType.ANALYTICS_STORAGE)
                    val logger = host.logger
                    if (!allowed) {
                        MeasurementHost.checkReady(logger)
                        logger.notice.log("Analytics storage consent denied; will not get app instance id")
                        val events = host.events
                        MeasurementHost.checkStarted(events)
                        events.cachedAppInstanceId.set(null)
                        MeasurementHost.checkInitialized(prefs)
                        prefs.appInstanceId.set(null)
                    } else {
                        val service = client.service
                        if (service != null) {
                            // Here target holds the app info, unlike the branch above where
                            // payload does.
                            appInstanceId = service.getAppInstanceId(target as zzr?)
                            if (appInstanceId != null) {
                                val events = host.events
                                MeasurementHost.checkStarted(events)
                                events.cachedAppInstanceId.set(appInstanceId)
                                MeasurementHost.checkInitialized(prefs)
                                prefs.appInstanceId.set(appInstanceId)
                            }
                            client.onServiceCallDone()
                        } else {
                            MeasurementHost.checkReady(logger)
                            logger.error.log("Failed to get app instance id")
                        }
                    }
                } catch (e: RemoteException) {
                    val logger = client.host.logger
                    MeasurementHost.checkReady(logger)
                    logger.error.logWith(e, "Failed to get app instance id")
                } finally {
                    // The listener always gets an answer, null when no id was read
                    val utils = client.host.utils
                    MeasurementHost.checkInitialized(utils)
                    utils.deliverString(appInstanceId, listener)
                }
            }

            // Reports a batch upload status to the remote service, or logs that the data is
            // discarded when no service is connected.
            16 -> {
                val appInfo = payload as zzr?
                val uploadStatus = extra as zzaf?
                val client = target as ServiceClient
                val service = client.service
                val host = client.host
                if (service == null) {
                    val logger = host.logger
                    MeasurementHost.checkReady(logger)
                    logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.")
                } else {
                    try {
                        service.reportUploadStatus(appInfo, uploadStatus)
                        // onServiceCallDone runs only when reportUploadStatus returned without
                        // throwing.
                        client.onServiceCallDone()
                    } catch (e: RemoteException) {
                        val logger = host.logger
                        MeasurementHost.checkReady(logger)
                        // The log reads the row id from uploadStatus, so this path expects a
                        // non-null status object.
                        logger.error
                            .logWithTwo(uploadStatus!!.a, e, "[sgtm] Failed to update batch upload status, rowId, exception")
                    }
                }
            }

            // Logs that the last upload request was processed and tells the job service to finish
            // the given job parameters.
            17 -> {
                val holder = target as JobServiceHolder
                (payload as MeasurementLogger).verbose.log("AppMeasurementJobService processed last upload request.")
                (holder.service as JobCallback).finishJob(extra as JobParameters?)
            }

            18 -> {
                // The spec is looked up by the id in payload through n().h; a missing spec or one
                // without constraints is ignored.
                val workSpec = (target as WorkDatabase).n().h(payload as String?)
                if (workSpec != null && workSpec.hasConstraints()) {
                    val constraintController = extra as ConstraintController
                    // The map entry, the tracked list and the tracker update change together under
                    // the lock, so the tracker always receives the full list, not just the new
                    // spec.
                    synchronized(constraintController.lock) {
                        constraintController.specsById.put(payload as String?, workSpec)
                        constraintController.trackedSpecs.add(workSpec)
                        constraintController.tracker.replace(constraintController.trackedSpecs)
                    }
                }
            }

            // Starts the work named by payload on the runtime's processor, passing extra along.
            19 -> {
                (target as WorkRuntime).processor.startWork(payload as String?, extra as EvaluationContext?)
            }

            // Runs the callable on this thread and hands its result to the consumer on the
            // Handler's thread.
            20 -> {
                var result: Any? = null
                try {
                    // Only Exception is caught; an Error thrown by call escapes run and nothing is
                    // posted.
                    result = (target as ResultCallable).call()
                } catch (e: Exception) {
                    // the consumer then gets null
                }
                val consumer = payload as ResultConsumer?
                (extra as Handler).post(ut0(28, consumer, result))
            }

            // Sends the bundle and callback to the session service over the binder, doing nothing
            // when no service is bound.
            21 -> {
                val bundle = payload as Bundle
                val client = target as HpoaClient
                val callback = extra as SessionCallback?
                try {
                    // A missing connector throws NullPointerException, which the RemoteException
                    // catch below does not handle.
                    val connector = client.connector ?: throw NullPointerException()
                    val service = connector.service as HpoaService? ?: return
                    val proxy: BaseProxy = service as HpoaServiceProxy
                    val parcel = proxy.obtainData()
                    // The leading 1 follows the AIDL convention for a non-null Parcelable, so the
                    // receiver reads the bundle that follows.
                    parcel.writeInt(1)
                    bundle.writeToParcel(parcel, 0)
                    parcel.writeStrongBinder(callback)
                    // Transaction code 1 and the write order int, bundle, binder must match what
                    // the receiving service reads.
                    proxy.transact(1, parcel)
                } catch (e: RemoteException) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e)
                }
            }

            // Builds one prewarm request per spec and sends them with the package name and a
            // completion callback in a single binder call.
            22 -> {
                val specs = payload as ArrayList<*>
                val completion = extra as CompletionSource?
                val client = target as HsdpClient
                try {
                    val service = client.connector.service as HsdpService?
                    if (service != null) {
                        val packageName = client.context.packageName
                        val requests = ArrayList<PrewarmRequest>()
                        for (item in specs) {
                            val spec = item as PrewarmSpec
                            requests.add(
                                PrewarmRequest(
                                    spec.id, UriBuilder.buildUri(spec.id, spec.base, spec.extras).toString(), spec.options
                                )
                            )
                        }
                        val callback = PrewarmCallback(client, completion)
                        val proxy: BaseProxy = service as HsdpServiceProxy
                        val parcel = proxy.obtainData()
                        parcel.writeString(packageName)
                        parcel.writeTypedList(requests)
                        parcel.writeStrongBinder(callback)
                        proxy.transact(1, parcel)
                    }
                } catch (e: DeadObjectException) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e)
                } catch (e: RemoteException) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.prewarm", e)
                }
            }

            // Forwards the payload string and map to the object in target's c field, or does
            // nothing when it is null.
            23 -> {
                val engine = (target as com.google.android.gms.ads.internal.overlay.zzz).c
                if (engine != null) {
                    engine.f(payload as String?, extra as HashMap<String, Any?>?)
                }
            }

            // Records whether the WebView accepts third-party cookies in the extras bundle and
            // asks for query info for a banner request carrying those extras.
            24 -> {
                val taggingLibraryJsInterface = target as TaggingLibraryJsInterface
                val cookieUtils: zzz = zzt.zzf()
                val context = taggingLibraryJsInterface.a
                val cookieManager = cookieUtils.zza(context)
                val acceptsThirdPartyCookies =
                    if (cookieManager != null) cookieManager.acceptThirdPartyCookies(taggingLibraryJsInterface.b) else false
                val extras = payload as Bundle
                // The flag is written into the payload bundle itself before the request is built,
                // so the caller's bundle is changed too.
                extras.putBoolean(
                    "accept_3p_cookie",
                    acceptsThirdPartyCookies
                )
                // The extras go in as AdMobAdapter network extras, and the object in extra is the
                // callback that receives the generated query info.
                QueryInfo.generate(
                    context,
                    AdFormat.BANNER,
                    AdRequest.Builder().addNetworkExtrasBundle(
                        AdMobAdapter::class.java,
                        extras
                    ).build(),
                    extra as mm
                )
            }

            // Uses a cached signal for the cookie setting at once when it is usable, and otherwise
            // queues the request pair until one is.
            25 -> {
                val signalGenerator = target as zzj
                val view = payload
                var acceptsThirdPartyCookies = false
                // Only a WebView payload is checked; any other payload, null included, counts as
                // not accepting third-party cookies.
                if (view is WebView) {
                    val cookieManager = zzt.zzf().zza(signalGenerator.c)
                    if (cookieManager != null) {
                        acceptsThirdPartyCookies = cookieManager.acceptThirdPartyCookies(view)
                    }
                }
                val signal = signalGenerator.a.get(acceptsThirdPartyCookies)
                val pair = extra as Pair<String, String>?
                if (signal != null && !signal.zzc()) {
                    signalGenerator.d(signal, pair, true)
                    return
                }
                // Requests wait until a usable signal is there
                val pending = signalGenerator.b
                // Lists are created lazily and keyed by the boolean, so there are at most two
                // queues, one per cookie setting.
                var list = pending.get(acceptsThirdPartyCookies)
                if (list == null) {
                    list = ArrayList()
                    pending.put(acceptsThirdPartyCookies, list)
                }
                list.add(pair)
            }

            else -> {
                // Builds a parameter map from the reporter's base values, the action and the
                // string pairs in extra, and passes it to the reporter's b.
                val reporter = target as qg0
                // Copying reporter.a means the additions below do not change the reporter's own
                // map.
                val params = ConcurrentHashMap<String, String>(reporter.a)
                val action = payload as String?
                if (!TextUtils.isEmpty(action)) {
                    // A null or empty action adds no "action" key at all.
                    params["action"] = action!!
                }
                for (pair in extra as Array<Pair<*, *>>) {
                    val first = pair.first as String?
                    val second = pair.second as String?
                    if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                        // Pairs with a null or empty key or value are skipped; a later pair with
                        // the same key, including "action", overwrites the earlier value.
                        params[first!!] = second!!
                    }
                }
                reporter.b(params)
            }
        }
    }

    /**
     * Describes opcode 7 tasks by the runnable they wrap; every other opcode uses the default
     * object text.
     */
    override fun toString(): String {
        // Only opcode 7 has its own text.
        return if (opcode == 7) {
            val runnable = extra as va
            "propagating=[$runnable]"
        } else {
            super.toString()
        }
    }

    /**
     * Takes extra first, so DispatchTask(5, a, b, c, true) sets extra = a, target = b and payload
     * = c; the flag is not used.
     */
    constructor(opcode: Int, extra: Any?, target: Any?, payload: Any?, flag: Boolean) :
            this(opcode, target, payload, extra)

    /**
     * Opcode 4: the arguments go to target, the action name to payload and the handler array to
     * extra, matching the casts in that branch.
     */
    constructor(actionName: String?, arguments: String?, actions: Array<g0_2>?) : this(4, arguments, actionName, actions)

    /**
     * Opcode 3: the callback goes to target, the bundle key to payload and the fragment to extra.
     */
    constructor(
        fragment: d0_2,
        callback: LifecycleCallback?,
        key: String?
    ) : this(3, callback, key, fragment)

    /**
     * Opcode 9: property to target, app info to payload and the service to extra.
     */
    constructor(
        service: MeasurementServiceImpl,
        property: zzah?,
        appInfo: zzr?
    ) : this(9, property, appInfo, service)

    /**
     * Opcode 10: shares its first parameter type with the next two constructors, so the types of
     * the second and third arguments choose the overload.
     */
    constructor(
        service: MeasurementServiceImpl,
        event: zzbh?,
        appInfo: zzr?
    ) : this(10, event, appInfo, service)

    /**
     * Opcode 11: a String third argument picks this overload over the opcode 10 one.
     */
    constructor(
        service: MeasurementServiceImpl,
        event: zzbh?,
        appId: String?
    ) : this(11, event, appId, service)

    /**
     * Opcode 12: a zzpl second argument picks this overload, with the same slot layout as opcode
     * 9.
     */
    constructor(
        service: MeasurementServiceImpl,
        property: zzpl?,
        appInfo: zzr?
    ) : this(12, property, appInfo, service)

    /**
     * Opcode 14: the reference goes to target, so the branch can lock and notify on it; opcode 15
     * has no constructor of its own here.
     */
    constructor(
        client: ServiceClient,
        reference: AtomicReference<*>?,
        appInfo: zzr?
    ) : this(14, reference, appInfo, client)

    /**
     * Opcode 1: result future to target, wrapper to payload and the future to wait on to extra.
     */
    constructor(
        wrapper: WorkerWrapper?,
        startFuture: SettableFuture<*>?,
        resultFuture: SettableFuture<*>?
    ) : this(1, resultFuture, wrapper, startFuture)

    /**
     * Opcode 2: a String third argument picks this overload over the opcode 1 one, with the
     * wrapper in target and the result future in extra.
     */
    constructor(
        wrapper: WorkerWrapper?,
        resultFuture: SettableFuture<*>?,
        workDescription: String?
    ) : this(2, wrapper, workDescription, resultFuture)
}
