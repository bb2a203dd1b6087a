package concurrent

/** A settable future; the sequencer makes it follow the future of the step before. */
class PendingFuture : FailureAwareFuture<Any?>()
