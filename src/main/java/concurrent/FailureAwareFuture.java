/*
 * Opens Guava's protected completion methods to other classes and adds a way to read the failure
 * without blocking. Each setter returns false, with no effect, once the future is done or already
 * following another future.
 */
package concurrent;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;

/** Base of the own settable futures: Guava's AbstractFuture with public setters. */
public abstract class FailureAwareFuture<V> extends AbstractFuture<V> {
    /** The cause if this future failed; null while it runs, after success and after cancel. */
    public Throwable tryGetFailure() {
        // Checked first because getDone throws IllegalStateException while the future runs and
        // CancellationException after a cancel.
        if (!isDone() || isCancelled()) return null;
        try {
            Futures.getDone(this);
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable cause) {
        return super.setException(cause);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }
}
