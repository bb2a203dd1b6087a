package results

/** A value a ListenableTask is completed with. */
interface TaskResult
