package app.dispatch2

import concurrent.FailureAwareFuture

/** A future that takes on the outcome of another through setFuture. */
open class FutureTarget : FailureAwareFuture<Any?>()
