/*
 * Starts stored work. Processor looks a spec up by id and builds its worker reflectively unless
 * another factory is given. It then runs the worker through a WorkerWrapper on the executor. The
 * running map holds each id from start until onExecuted, which is how a second start of the same
 * id is refused.
 */
package app.dispatch

import androidx.work.impl.WorkDatabase
import state.EvaluationContext
import work.Logger
import java.util.concurrent.Executor

class WorkRuntime(database: WorkDatabase, executor: Executor) {
    @JvmField
    val processor = Processor(database, executor)
}

/** Starts work by spec id and keeps each one while it runs. */
class Processor(
    private val database: WorkDatabase,
    private val executor: Executor,
    private val newWorker: (WorkSpec, EvaluationContext?) -> Worker = { spec, _ ->
        Class.forName(spec.workerClassName).getDeclaredConstructor().newInstance() as Worker
    }
) : ExecutionListener {
    @JvmField
    val running = HashMap<String?, WorkerWrapper>()

    // False for an unknown id or work that is already running.
    fun startWork(id: String?, extras: EvaluationContext?): Boolean {
        val spec = database.n().h(id)
        if (spec == null) {
            Logger.get().debug(TAG, "Didn't find WorkSpec for id $id")
            return false
        }
        val wrapper: WorkerWrapper
        // The check and the insert share one lock, so two callers starting the same id cannot both
        // succeed.
        synchronized(running) {
            if (running.containsKey(id)) return false
            wrapper = WorkerWrapper(spec, newWorker(spec, extras), executor)
            running[id] = wrapper
        }
        wrapper.future.addListener(DispatchTask(0, this, id, wrapper.future), executor)
        executor.execute(wrapper)
        return true
    }

    override fun onExecuted(workId: String?, needsReschedule: Boolean) {
        // Removing the id frees it, so the same id can be started again.
        synchronized(running) { running.remove(workId) }
        Logger.get().debug(TAG, "$workId executed; reschedule = $needsReschedule")
    }

    companion object {
        const val TAG = "Processor"
    }
}
