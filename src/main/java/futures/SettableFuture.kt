package futures

import concurrent.FailureAwareFuture

/** A future completed by its owner's call. */
class SettableFuture<V> : FailureAwareFuture<V>()
