// Stand-in for AppLovin's sequencer completion listener (kind 5).
package com.applovin.impl;

import com.google.common.util.concurrent.ListenableFuture;
import concurrent.PendingFuture;
import concurrent.RunState;
import concurrent.ScheduledTask;
import concurrent.SequencedExecutor;

public class c9 implements Runnable {
    private final ScheduledTask task;
    private final ListenableFuture pending;
    private final ListenableFuture previous;
    private final ListenableFuture output;
    private final SequencedExecutor sequencer;

    public c9(ScheduledTask task, ListenableFuture pending, ListenableFuture previous, ListenableFuture output,
              SequencedExecutor sequencer, int kind) {
        this.task = task;
        this.pending = pending;
        this.previous = previous;
        this.output = output;
        this.sequencer = sequencer;
    }

    // A finished task releases the next call; a cancelled output cancels a task that never ran.
    @Override
    public void run() {
        if (task.isDone()) {
            ((PendingFuture) pending).setFuture(previous);
        } else if (output.isCancelled() && sequencer.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
            task.cancel(false);
        }
    }
}
