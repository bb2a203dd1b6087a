package app.dispatch2

import concurrent.FailureAwareFuture

/** A future completed by set. */
class ResultFuture : FailureAwareFuture<Any?>()
