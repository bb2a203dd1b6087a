package futures

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture

/** A future completed by its owner's call. */
class SettableFuture<V> : AbstractFuture<V>() {
    public override fun set(value: V): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)

    public override fun setFuture(future: ListenableFuture<out V>): Boolean = super.setFuture(future)
}
