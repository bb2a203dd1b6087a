/*
 * Resumes the guarded collect in the same way. The resumed value goes into result, label gets its
 * sign bit, and owner.collect runs again with the stored GuardedCollector and this frame.
 */
package flow;

import app.core.DelegatingAdapter;
import continuations.BaseContinuation;

/** The frame of the guarded DelegatingAdapter collect. */
public class CatchingFlowContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public GuardedCollector collector;
    private final DelegatingAdapter owner;

    public CatchingFlowContinuation(DelegatingAdapter owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.collect(collector, this);
    }
}
