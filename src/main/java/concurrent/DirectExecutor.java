/*
 * Gives Java code one shared Guava direct executor, so execute returns only after the task has
 * run.
 */
package concurrent;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public final class DirectExecutor {
    /** Runs each task inline on the calling thread. */
    public static final Executor INSTANCE = MoreExecutors.directExecutor();
}
