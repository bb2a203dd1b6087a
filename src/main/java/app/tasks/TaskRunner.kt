/*
 * Wraps one of many small actions in a single Runnable: an integer code chooses the action, and
 * two stored operands supply its inputs. The constructors store the code and operands, and run()
 * hands off to runTask(), which switches on the code and casts each operand to the type that case
 * expects. Callers must pair each code with operands of matching types, or the cast throws
 * ClassCastException when the runner executes. Any code outside 0 to 12 completes a task with a
 * result.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.l0_2
import androidx.appcompat.app.n_2
import androidx.appcompat.widget.u0_2
import app.dispatch2.FutureUtils
import app.dispatch2.ListenableTask
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.r2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import handlers.HandlerFactory
import results.TaskResult
import updates.UpdateChannel
import java.util.Random
import java.util.concurrent.ExecutionException

/**
 * The primary constructor takes the code first; what first and second mean depends entirely on the
 * case chosen in runTask().
 */
class TaskRunner(third: Int, first: Any?, second: Any?) : Runnable {
    val first: Any?
    val second: Any?
    val third: Int

    /**
     * Moves the task into first and the future into second, and always selects code 12, the branch
     * that passes the future's outcome to the task.
     */
    constructor(first: ListenableTask<*>?, second: ListenableFuture<*>?, third: Int) : this(
        12,
        first,
        second
    )

    init {
        this.third = third
        this.first = first
        this.second = second
    }

    override fun run() {
        runTask()
    }

    /**
     * first is read once into target; second is cast again inside each branch.
     */
    private fun runTask() {
        val target = first
        when (third) {
            0 -> {
                val viewTagTimer: ViewTagTimer = target as ViewTagTimer
                val views: Array<View>? = second as Array<View>?
                if (viewTagTimer.startTagKey != -1) {
                    for (view in views!!) {
                        view.setTag(viewTagTimer.startTagKey, System.nanoTime())
                    }
                }
                if (viewTagTimer.endTagKey != -1) {
                    for (view in views!!) {
                        view.setTag(viewTagTimer.endTagKey, null)
                    }
                }
            }

            1 -> {
                val componentActivity: ComponentActivity = target as ComponentActivity
                val dispatcher: OnBackPressedDispatcher = second as OnBackPressedDispatcher
                ComponentActivity.`_access$addObserverForBackInvoker`(componentActivity, dispatcher)
            }

            2 -> {
                val executor: l0_2 = target as l0_2
                val runnable: Runnable? = second as Runnable?
                try {
                    runnable!!.run()
                } finally {
                    executor.a()
                }
            }

            // Codes 3 to 7 hand target and operand straight to static helpers, and a null operand
            // is passed through unchanged.
            3 -> AppLovinFullscreenActivity.e(target as AppLovinFullscreenActivity?, second as Long?)
            4 -> AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity?, second as r2?)
            5 -> b_2.e(target as b_2?, second as AppLovinNativeAdImpl?)
            6 -> ImageViewUtils.b(target as ImageView?, second as Bitmap?)
            7 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener?, second as AppLovinAd?)
            8 -> {
                val channel: UpdateChannel? = target as UpdateChannel?
                val update: ConfigUpdate? = second as ConfigUpdate?
                `RemoteConfigKt$configUpdates$1$registration$1`.a(channel, update)
            }

            9 -> {
                // Passing false to jobFinished tells the system not to reschedule this job.
                val jobInfoSchedulerService: JobInfoSchedulerService = target as JobInfoSchedulerService
                val jobParameters: JobParameters? = second as JobParameters?
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }

            10 -> (target as u0_2).b(second as Typeface?)
            11 -> {
                val context: Context? = second as Context?
                val handler: Handler
                // On API 28 and above the handler comes from HandlerFactory; on older releases a
                // plain Handler on the main looper is used. Only the context operand is read in
                // this branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = HandlerFactory.create(Looper.getMainLooper())
                } else {
                    handler = Handler(Looper.getMainLooper())
                }
                // Runs the follow-up work on the main thread after a randomized delay of 5 to 6 seconds.
                val nextInt: Int = Random().nextInt(1000)
                handler.postDelayed(n_2(context, 1), (nextInt + 5000).toLong())
            }

            12 -> {
                val future: ListenableFuture<*>? = second as ListenableFuture<*>?
                val task: ListenableTask<*> = target as ListenableTask<*>
                // Propagates the outcome of the finished future to the task; the task is always completed afterwards.
                try {
                    // A cancelled future clears pendingFuture and cancels the task without
                    // interrupting it. For other futures, getDone's value is discarded, and only a
                    // failure is passed on: an ExecutionException is unwrapped to its cause, and
                    // any other throwable is passed as is.
                    if (future!!.isCancelled) {
                        task.pendingFuture = null
                        task.cancel(false)
                    } else try {
                        FutureUtils.getDone(future)
                    } catch (e: ExecutionException) {
                        task.fail(e.cause)
                    } catch (th: Throwable) {
                        task.fail(th)
                    }
                } finally {
                    task.complete(null)
                }
            }

            else -> {
                // The default branch casts second to TaskResult, which may be null, and completes
                // the task with it.
                val taskResult: TaskResult? = second as TaskResult?
                (target as ListenableTask<*>).complete(taskResult)
            }
        }
    }
}
