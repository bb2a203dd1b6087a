// Stand-in for appcompat's serial executor: queued tasks run one at a time on the given executor.
package androidx.appcompat.app;

import app.tasks.TaskRunner;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class l0_2 implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public l0_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable r) {
        tasks.add(new TaskRunner(2, this, r));
        if (active == null) {
            a();
        }
    }

    // Starts the next queued task, if any.
    public synchronized void a() {
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
}
